/*
 * Holds a words result set: a count, a direction value, a long log id and a list of
 * WordsResultBean entries, each carrying one words string. Unlike the other beans in this package,
 * it does not implement Serializable.
 */
package com.belviria.feiyu.bean;

import java.util.List;

public class WordOcrBean {

    /**
     * words_result_num is set independently of words_result, so nothing guarantees it matches the
     * list size; the list is null until set.
     */
    private int words_result_num;
    private int direction;
    private long log_id;
    private List<WordsResultBean> words_result;

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        /**
         * For words abc this returns WordsResultBean{words='abc'}, and a null words field prints
         * as 'null'.
         */
        @Override
        public String toString() {
            return "WordsResultBean{" +
                    "words='" + words + '\'' +
                    '}';
        }
    }
}

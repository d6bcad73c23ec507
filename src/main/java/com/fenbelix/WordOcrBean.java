/*
 * Holds a recognition result as a mutable bean: a direction code, a log id, a list of nested
 * entries that each carry one words string, and a separate count, with getters and setters that
 * only read and write fields.
 */
package com.fenbelix;

import java.util.List;

public class WordOcrBean {

    private int direction;
    private long log_id;
    /**
     * Stays null until set, and the setter stores the given list reference itself rather than a
     * copy.
     */
    private List<WordsResultBean> words_result;
    /**
     * Stored on its own, never derived from or checked against the size of words_result.
     */
    private int words_result_num;

    public int getDirection() {
        return direction;
    }

    public long getLog_id() {
        return log_id;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setWords_result(List<WordsResultBean> words_result) {
        this.words_result = words_result;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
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
         * Only words is printed, so "abc" gives WordsResultBean{words='abc'}, and a null value
         * prints as words='null'.
         */
        @Override
        public String toString() {
            return "WordsResultBean{" +
                    "words='" + words + '\'' +
                    '}';
        }
    }
}

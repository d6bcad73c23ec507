package com.belviria.feiyu.bean;

import java.io.Serializable;

/**
 * Today's SMS counters by outcome; absent keys read as 0.
 */
public class TodaySmsStatusBean implements Serializable {

    private int fail_count;
    private int success_count;
    private int todo_count;

    public int getFail_count() {
        return fail_count;
    }

    public void setFail_count(int fail_count) {
        this.fail_count = fail_count;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    public int getTodo_count() {
        return todo_count;
    }

    public void setTodo_count(int todo_count) {
        this.todo_count = todo_count;
    }
}

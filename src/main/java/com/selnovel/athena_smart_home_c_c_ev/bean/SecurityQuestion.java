/*
 * Mutable holder for one security question's number, text and answer; Serializable, so it can be
 * placed in an Intent or Bundle as one object.
 */
package com.selnovel.athena_smart_home_c_c_ev.bean;

import java.io.Serializable;

/**
 * 密保问题：编号、问题和答案
 */
public class SecurityQuestion implements Serializable {

    private int serialNumber;
    private String question;
    private String answer;

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}

/*
 * Holds one step as an id, a text and an int state, all read-only, with getEntity returning the
 * instance itself.
 */
package com.lantanor.exchange.model;

import com.lantanor.networkrequest.json.Json;

/**
 * 付货券审核的一步
 */
public class IssueRule extends Json {

    private int id;
    private String text;
    private int state;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getState() {
        return state;
    }

    @Override
    public Object getEntity() {
        return this;
    }
}

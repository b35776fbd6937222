/*
 * A generic id and name choice that any list taking OnnShowListener can show by its name.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

/**
 * A plain choice (id and name) for CustomSelectDialog.
 */
public class DialogBean implements OnnShowListener {
    private String id;
    private String name;

    /**
     * Leaves id null, so getId() returns null for a choice built from a name alone.
     */
    public DialogBean(String name) {
        this.name = name;
    }

    public DialogBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String show() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

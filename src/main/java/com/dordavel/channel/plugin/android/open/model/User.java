/*
 * Immutable id and name pair handed to BootCallback, separate from the rest User model.
 */
package com.dordavel.channel.plugin.android.open.model;

public class User {
    private final String id;
    private final String name;

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

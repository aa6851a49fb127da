/*
 * A node of a tree: a type, a value and child blocks, each possibly null.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

import java.util.List;

public class Block {

    @Nullable
    private String type;

    @Nullable
    private String value;

    /**
     * Children are Blocks too, so the tree can be walked recursively to any depth.
     */
    @Nullable
    private List<Block> blocks;

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    @Nullable
    public List<Block> getBlocks() {
        return blocks;
    }
}

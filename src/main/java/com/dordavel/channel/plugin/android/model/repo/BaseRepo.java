package com.dordavel.channel.plugin.android.model.repo;

// a response that pushes its content into the stores once parsed
public abstract class BaseRepo {

    public abstract void update();
}

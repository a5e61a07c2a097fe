/*
 * Supplies ClassItemPresenter instances to the injector: create() hands out one shared factory,
 * and each get() call builds a fresh presenter that needs no dependencies.
 */
package com.rennedex.storytelling.ui.classes.presenter;

import dagger.internal.Factory;

public final class ClassItemPresenter_Factory implements Factory<ClassItemPresenter> {
    //不依赖任何变量,所以直接在这个构造方法中创建就可以了
    private static final ClassItemPresenter_Factory INSTANCE = new ClassItemPresenter_Factory();

    @Override
    public ClassItemPresenter get() {
        return new ClassItemPresenter();//就是创建一个当前ClassItemPresenter的实例
    }
    public static ClassItemPresenter_Factory create() {
        return INSTANCE;
    }
}

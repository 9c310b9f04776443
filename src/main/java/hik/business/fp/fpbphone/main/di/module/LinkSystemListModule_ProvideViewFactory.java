/*
 * Gives Dagger the link system list view held by a LinkSystemListModule; get() and the static
 * provideView share one path, so both apply the same null check.
 */
package hik.business.fp.fpbphone.main.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemListContract;

public final class LinkSystemListModule_ProvideViewFactory implements Factory<ILinkSystemListContract.ILinkSystemListView> {
    private final LinkSystemListModule module;

    public LinkSystemListModule_ProvideViewFactory(LinkSystemListModule module) {
        this.module = module;
    }

    @Override
    public ILinkSystemListContract.ILinkSystemListView get() {
        return provideView(module);
    }


    public static LinkSystemListModule_ProvideViewFactory create(LinkSystemListModule module) {
        return new LinkSystemListModule_ProvideViewFactory(module);
    }

    public static ILinkSystemListContract.ILinkSystemListView provideView(LinkSystemListModule instance) {
        // A null view throws NullPointerException with this message when get() runs, not when the
        // factory is created.
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

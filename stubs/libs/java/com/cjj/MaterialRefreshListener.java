// Stand-in for the MaterialRefreshLayout library (com.cjj): its refresh callback.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}

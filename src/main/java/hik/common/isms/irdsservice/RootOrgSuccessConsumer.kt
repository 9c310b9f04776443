/*
 * Forwards each OrgList result to callback.onSuccess unchanged, acting as the success half of the
 * root-organization request.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.OrgList

import io.reactivex.functions.Consumer

internal class RootOrgSuccessConsumer(private val callback: IRDSInfoCallback<OrgList>) :
    Consumer<OrgList> {
    override fun accept(it: OrgList) {
        callback.onSuccess(it)
    }
}

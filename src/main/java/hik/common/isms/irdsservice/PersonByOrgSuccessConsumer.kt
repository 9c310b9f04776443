/*
 * Forwards each PersonList page to callback.onSuccess unchanged, acting as the success half of the
 * people-by-organization query.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.PersonList

import io.reactivex.functions.Consumer

internal class PersonByOrgSuccessConsumer(private val callback: IRDSInfoCallback<PersonList>) :
    Consumer<PersonList> {
    override fun accept(it: PersonList) {
        callback.onSuccess(it)
    }
}

/*
 * Passes each emitted person list straight to the callback's success handler, with no filtering or
 * change.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.PersonList

import io.reactivex.functions.Consumer

internal class SearchPersonByKeywordSuccessConsumer(private val callback: IRDSInfoCallback<PersonList>) :
    Consumer<PersonList> {

    override fun accept(value: PersonList) {
        callback.onSuccess(value)
    }
}

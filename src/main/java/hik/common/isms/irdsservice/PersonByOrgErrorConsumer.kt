/*
 * Handles a failed query for the people in an organization. The ERROR_ORG_NOT_AUTH code is turned
 * into a successful empty page built from the pageSize and curPage given at construction, and
 * every other code goes to onError.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer
import hik.common.isms.irdsservice.bean.PersonList

/**
 * 根据组织查询人员列表 失败回调, 特殊处理错误码
 *
 * @param pageSize 当前分页每页最多显示数量
 * @param curPage 当前页码
 * */
internal class PersonByOrgErrorConsumer(
    private val callback: IRDSInfoCallback<PersonList>,
    private val pageSize: Int,
    private val curPage: Int
) : HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        super.accept(throwable)

        // For example, with curPage 3 and pageSize 20 this code yields
        // onSuccess(PersonList(emptyList(), 0, 3, 20)) and no onError.
        if (apiException.errorCode == IRDSRemoteDataSource.ERROR_ORG_NOT_AUTH) {
            //特殊处理该错误码下, 返回一个空的分页对象回调
            callback.onSuccess(PersonList(emptyList(), 0, curPage, pageSize))
        } else {
            // Any code other than ERROR_ORG_NOT_AUTH reaches the caller as an error, with "unknown
            // error" when the message is null.
            callback.onError(
                apiException.errorCode,
                apiException.message ?: "unknown error"
            )
        }
    }
}

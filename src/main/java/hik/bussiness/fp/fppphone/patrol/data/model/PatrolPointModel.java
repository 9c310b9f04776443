/*
 * Keeps the ApiService passed at construction as the model for IPatrolPointContract and declares
 * no methods of its own.
 */
package hik.bussiness.fp.fppphone.patrol.data.model;

import hik.bussiness.fp.fppphone.common.data.api.ApiService;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;

public class PatrolPointModel implements IPatrolPointContract.IMainModel {

	private ApiService mApiService;

	public PatrolPointModel(ApiService apiService) {
		mApiService = apiService;
	}

}

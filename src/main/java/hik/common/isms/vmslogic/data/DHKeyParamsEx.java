/*
 * Extends DHKeyParams with an encryptToken string. The constructor takes the other four key fields
 * from an existing, non-null DHKeyParams.
 */
package hik.common.isms.vmslogic.data;

import hik.common.isms.security.DHKeyParams;

public class DHKeyParamsEx extends DHKeyParams {
	public DHKeyParamsEx(String encryptToken, DHKeyParams dhKeyParams) {
		this.encryptToken = encryptToken;
		this.privateKey = dhKeyParams.privateKey;
		this.publicKey = dhKeyParams.publicKey;
		this.p = dhKeyParams.p;
		this.g = dhKeyParams.g;
	}

	public String encryptToken;
}

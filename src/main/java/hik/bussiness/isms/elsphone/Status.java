package hik.bussiness.isms.elsphone;

/**
 * The state of a {@link Resource}: a request still running, one that returned its data, or one
 * that failed.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}

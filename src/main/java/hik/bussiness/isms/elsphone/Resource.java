package hik.bussiness.isms.elsphone;

/**
 * A value handed to the screens through LiveData, with the state of the request that produced it.
 * On error, code holds the error code and data what the caller chose to show instead (may be null).
 */
public class Resource<T> {

    public final Status status;

    public final T data;

    public final int code;

    private Resource(Status status, T data, int code) {
        this.status = status;
        this.data = data;
        this.code = code;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0);
    }

    public static <T> Resource<T> error(int code, T data) {
        return new Resource<>(Status.ERROR, data, code);
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Status.LOADING, data, 0);
    }
}

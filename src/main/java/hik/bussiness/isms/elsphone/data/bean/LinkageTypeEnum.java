package hik.bussiness.isms.elsphone.data.bean;

/**
 * The linkage sections of the event detail: live view, playback and captured pictures.
 */
public enum LinkageTypeEnum {
    LIVE,
    VIDEO,
    CAPTURE
}

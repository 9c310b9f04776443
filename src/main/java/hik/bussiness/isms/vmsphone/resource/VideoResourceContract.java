/*
 * A pair of View and Presenter interfaces for video resource selection; neither declares any
 * method.
 */
package hik.bussiness.isms.vmsphone.resource;

/**
 * 视频资源的选择
 */
public interface VideoResourceContract {

    interface View {
    }

    interface Presenter {
    }
}

/*
 * Returns VideoDataRepository.getVideoDataRepository() typed as a VideoDataSource; the private
 * constructor prevents instances.
 */
package hik.bussiness.isms.vmsphone.data;

/**
 * 提供视频模块的数据仓库。
 */
public class VideoDataInjection {

    private VideoDataInjection() {
    }

    public static VideoDataSource provideVideoDataRepository() {
        return VideoDataRepository.getVideoDataRepository();
    }
}

package hik.common.isms.vmslogic;

import hik.common.isms.vmslogic.data.RemoteDataSource;
import hik.common.isms.vmslogic.data.RemoteVideoDataResource;

/**
 * Gives the video screens their platform data source.
 */
public class VMSLogicInjection {

    private VMSLogicInjection() {
    }

    public static RemoteDataSource provideRemoteDataSource() {
        return new RemoteVideoDataResource();
    }
}

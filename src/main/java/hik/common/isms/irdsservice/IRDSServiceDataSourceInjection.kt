/*
 * Static factory for the service's data source; each call builds a new remote instance.
 */
package hik.common.isms.irdsservice

class IRDSServiceDataSourceInjection {

    companion object {

        /**
         * 注入远程数据源
         */
        @JvmStatic
        fun provideIRDSDataSource(): IRDSDataSource {
            return IRDSRemoteDataSource()
        }
    }

}

/*
 * Combines region names with privileged region codes to give each listed region a slash-joined
 * name path and a matching 1/0 access path. It fills the shared name map, changes the beans in
 * place and returns the stored container.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.PrivilegeRegionIndex
import hik.common.isms.irdsservice.bean.RegionBean
import hik.common.isms.irdsservice.bean.RegionList

import io.reactivex.functions.BiFunction

/**
 * @describe：组装数据
 */
internal class RegionDetailsCombiner (private val regionList: RegionList,
                            private val pathMap : HashMap<String, String>,
                            private val list: List<RegionBean>): BiFunction<Array<RegionBean>, PrivilegeRegionIndex, RegionList> {

    override fun apply(
        regionBeanArray: Array<RegionBean>,
        privilegeRegionIndex: PrivilegeRegionIndex
    ): RegionList {

        // With no names, the beans stay untouched and the container is returned without its list
        // being set.
        if (regionBeanArray.isEmpty()) {
            return regionList
        }

        for (entry in regionBeanArray){
            val key = entry.regionIndexCode ?: ""
            val value = entry.name ?: ""
            pathMap[key] = value
        }

        val builder = StringBuilder()
        val privilegePathBuilder = StringBuilder()
        val privilegeRegionIndexList = privilegeRegionIndex.list
        for (item in list){
            builder.clear()
            privilegePathBuilder.clear()
            val regionPath = item.regionPath
            // Empty segments from leading or doubled @ are dropped, so a path of @a@b@ yields the
            // codes a and b.
            regionPath?.split("@")?.filter {
                it.isNotEmpty()
            }?.forEach {
                builder.append(pathMap[it]).append("/")
                // The flag is 1 only when the privilege list is non-empty and holds this code; for
                // example, codes a and b with privileges [b] give 0/1/.
                val isMineRegion = !(privilegeRegionIndexList.isNullOrEmpty() || !privilegeRegionIndexList.contains(
                    it
                ))
                val iValue = if (isMineRegion) 1 else 0
                privilegePathBuilder.append("$iValue").append("/")
            }
            item.regionPathAvailableList = privilegePathBuilder.toString()
            item.regionPathName = builder.toString()
        }
        // 赋值数据
        regionList.setList(list)
        return regionList
    }
}

/*
 * Keeps local lists of video resources in a LitePal database, using the LocalResource and
 * SearchKeyword tables: collected resources grouped into regions, a capped recent list with
 * thumbnail files, a one-shot saved set, and a capped keyword history. Every query is scoped by
 * the account name and platform address read once in the constructor and by a controlType string.
 * LocalResource rows are split by localResourceType: the collect methods use 0, the recent methods
 * 1 and the saved-set methods 2. Beans become rows through covertResourceToLocal and come back
 * through convertLocalToResource, and the public methods share a few private query helpers. Some
 * writes run on the caller's thread, some are fired on the io scheduler, and some are returned as
 * a Single for the caller to schedule.
 */
package hik.bussiness.isms.vmsphone.data;

import android.content.ContentValues;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.bussiness.isms.vmsphone.data.bean.LocalResourceType;
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.litepal.LitePal;

/**
 * Instance state is only the account scope and the two caps; the constructor is private, so
 * instances come from the package-level factory.
 */
public class LocalVideoDataSource implements LocalVideoDataContract {

    private static final String TAG = LocalVideoDataSource.class.getSimpleName();

    /**
     * Copied into every row and used in every WHERE clause. They stay empty strings when no
     * account info exists at construction and are never re-read, so rows then match on empty user
     * and address.
     */
    private String mSerAddress = "";
    private String mUserName = "";

    /**
     * Cap on collected rows (collectType 0) per region; saves beyond it delete the rows earliest
     * in query order. It is also the page size used when a paging helper gets a negative perPager.
     */
    private int supportMaxCollectResourceNum = 16;
    /**
     * Cap on recent rows: saveRecentResource deletes stored rows beyond it and getRecentResources
     * drops extra rows from what it emits.
     */
    private int supportMaxRecentResourceNum = 10;

    /**
     * If getAccountInfo returns null, both scope fields keep their empty defaults.
     */
    private LocalVideoDataSource() {
        HiCoreServerClient severClient = HiCoreServerClient.getInstance();
        if (severClient.getAccountInfo() != null) {
            mSerAddress = severClient.getAccountInfo().getPlatformAddress();
            mUserName = severClient.getAccountInfo().getAccountName();
        }
    }

    /**
     * Each call returns a new instance, so caps set through the setters on one instance do not
     * carry over to instances obtained later.
     */
    static LocalVideoDataContract getLocalVideoDataSource() {
        return new LocalVideoDataSource();
    }

    /**
     * Takes effect from the next save or read; rows already stored are trimmed only when one of
     * those runs.
     */
    @Override
    public void setSupportMaxRecentResourceNum(int supportMaxRecentResourceNum) {
        this.supportMaxRecentResourceNum = supportMaxRecentResourceNum;
    }

    /**
     * Takes effect from the next collect save or root read; existing rows are not trimmed here.
     */
    @Override
    public void setSupportMaxCollectResourceNum(int supportMaxCollectResourceNum) {
        this.supportMaxCollectResourceNum = supportMaxCollectResourceNum;
    }

    /**
     * Replaces the whole type-2 set for controlType with resources, and writes nothing when either
     * argument is empty. The work runs on the io scheduler without waiting, so a read issued right
     * after may still see the old set.
     */
    @Override
    public void saveMementoResources(final List<ResourceBean> resources, final String controlType) {
        if (TextUtils.isEmpty(controlType) || resources == null || resources.isEmpty()) {
            // 防空操作
            return;
        }
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                // The old rows are deleted first, so the stored set is exactly this list and not a
                // union with the previous one.
                deleteAllResource(2, controlType, null);
                List<LocalResource> localResourceList = new ArrayList<>();
                for (ResourceBean resourceBean : resources) {
                    localResourceList.add(covertResourceToLocal(resourceBean, 2, controlType));
                }
                LitePal.saveAll(localResourceList);
                completableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Reads the type-2 rows and then deletes them, so the set can be fetched once: a second
     * subscription emits an empty list. No scheduler is applied, so the database work runs on
     * whatever thread subscribes.
     */
    @Override
    public Single<List<ResourceBean>> getMementoResources(final String controlType) {
        return Single.create(new SingleOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(SingleEmitter<List<ResourceBean>> singleEmitter) throws Exception {
                if (TextUtils.isEmpty(controlType)) {
                    singleEmitter.onSuccess(new ArrayList<ResourceBean>());
                    return;
                }
                List<ResourceBean> resourceList = findAllResource(2, controlType, null);
                deleteAllResource(2, controlType, null);
                singleEmitter.onSuccess(resourceList);
            }
        });
    }

    /**
     * Loads one page of region rows (type 0, collectType 1), counted from the newest end, and
     * hands it to callBack on the main thread, newest first. An empty controlType returns without
     * invoking callBack.
     */
    @Override
    public void getCollectRegions(final String controlType,
                                  final int pagerNum,
                                  final int perPager,
                                  final InfoCallback<List<LocalResource>> callBack) {
        if (TextUtils.isEmpty(controlType)) {
            return;
        }
        Single.create(new SingleOnSubscribe<List<LocalResource>>() {
            @Override
            public void subscribe(SingleEmitter<List<LocalResource>> singleEmitter) throws Exception {
                // The helper returns null when pagerNum goes past the first stored region. That is
                // turned into an empty list so onSuccess is still called.
                List<LocalResource> regionList = findAllCollectRegions(controlType, pagerNum, perPager);
                if (regionList == null) {
                    regionList = new ArrayList<>();
                }
                singleEmitter.onSuccess(regionList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalResource>>() {
                    @Override
                    public void accept(List<LocalResource> localResources) throws Exception {
                        // The helper returns rows in ascending query order; reversing puts the
                        // last-stored region first.
                        Collections.reverse(localResources);
                        callBack.onSuccess(localResources);
                    }
                }, new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // super.accept runs first, and the code and message passed to callBack are
                        // then read from apiException, a member inherited from HikErrorConsumer.
                        super.accept(throwable);
                        callBack.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    /**
     * Stores newRegion as a region row under root_collect_parent with collectType 1. Its name also
     * becomes its RegionIndexCode, which member rows carry as their ParentIndexCode. No check is
     * made for an existing region of the same name; isCollectedRegion answers that question.
     */
    @Override
    public void saveCollectRegion(final LocalResource newRegion, final String controlType) {
        if (newRegion == null || TextUtils.isEmpty(controlType)) {
            // 防空操作
            return;
        }
        newRegion.setParentIndexCode("root_collect_parent");
        newRegion.setRegionIndexCode(newRegion.getName());
        newRegion.setControlType(controlType);
        newRegion.setCollectType(1);
        newRegion.setLocalResourceType(0);
        newRegion.setUserName(mUserName);
        newRegion.setSerAddress(mSerAddress);
        newRegion.save();
    }

    /**
     * Removes every collected row filed under the region's RegionIndexCode, then the region row
     * itself through LitePal's delete on the passed model. A resource without a RegionIndexCode is
     * ignored.
     */
    @Override
    public void deleteCollectRegion(final LocalResource resource, final String controlType) {
        if (resource == null || TextUtils.isEmpty(controlType)
                || TextUtils.isEmpty(resource.getRegionIndexCode())) {
            // 防空操作
            return;
        }
        // Member rows go first, matched by ParentIndexCode; deleting only the region row would
        // leave them stored under a parent code that no region row lists.
        deleteCollectLocalResource(controlType, null, resource.getRegionIndexCode());
        resource.delete();
    }

    /**
     * Pages the collected rows of one region from the newest end and emits them newest first,
     * subscribing on the io scheduler. An empty controlType emits an empty list.
     */
    @Override
    public Single<List<LocalResource>> getCollectResources(final String regionIndexCode,
                                                           final int collectType,
                                                           final String controlType,
                                                           final int pagerNum,
                                                           final int perPager) {
        return Single.create(new SingleOnSubscribe<List<LocalResource>>() {
            @Override
            public void subscribe(SingleEmitter<List<LocalResource>> singleEmitter) throws Exception {
                if (TextUtils.isEmpty(controlType)) {
                    singleEmitter.onSuccess(new ArrayList<LocalResource>());
                    return;
                }
                // With no region given, the root is queried, and its overflow above
                // supportMaxCollectResourceNum is deleted before paging.
                if (TextUtils.isEmpty(regionIndexCode)) {
                    handleMoreCollectThanMax(controlType);
                }
                List<LocalResource> localResourceList = findAllCollectResource(regionIndexCode, collectType,
                        controlType,
                        pagerNum, perPager, true);
                // null means the requested page lies before the first row; see
                // findAllCollectResource.
                if (localResourceList == null) {
                    localResourceList = new ArrayList<>();
                }
                Collections.reverse(localResourceList);
                singleEmitter.onSuccess(localResourceList);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sets ParentIndexCode to root_collect_parent and collectType to 0 on every type-0 row for
     * controlType. The WHERE clause has no user or address terms, so rows of all accounts are
     * affected. It then marks controlType in VMSInfoCache, and runs synchronously on the caller's
     * thread.
     */
    @Override
    public void updateOldCollectForV1(final String controlType) {
        final String conditions = "localResourceType = ?  AND controlType = ?";
        List<LocalResource> localResources = LitePal.where(conditions,
                String.valueOf(0),
                controlType)
                .find(LocalResource.class);
        // With no rows to change, the cache flag is still set, so both paths end with the flag
        // set.
        if (localResources == null || localResources.isEmpty()) {
            VMSInfoCache.getIns().setIsRefreshCollectDataForV1(controlType);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("ParentIndexCode", "root_collect_parent");
        values.put("collectType", String.valueOf(0));
        LitePal.updateAll(LocalResource.class,
                values,
                conditions,
                String.valueOf(0),
                controlType);
        VMSInfoCache.getIns().setIsRefreshCollectDataForV1(controlType);
    }

    /**
     * Deletes every type-0 row with this index code in every region;
     * deleteCollectResourceFromRegion limits the delete to one region.
     */
    @Override
    public void deleteCollectResource(String indexCode, String controlType) {
        if (TextUtils.isEmpty(controlType) || TextUtils.isEmpty(indexCode)) {
            // 防空操作
            return;
        }
        deleteAllResource(0, controlType, indexCode);
    }

    /**
     * Removes each listed index code from one region only; an empty parentIndexCode means the root
     * region.
     */
    @Override
    public void deleteCollectResourceFromRegion(final String parentIndexCode, final List<String> indexCodeList, String controlType) {
        if (TextUtils.isEmpty(controlType) || indexCodeList == null || indexCodeList.isEmpty()) {
            // 防空操作
            return;
        }
        final  String regionIndexCode = TextUtils.isEmpty(parentIndexCode)
                ? "root_collect_parent"
                : parentIndexCode;
        for (String indexCode: indexCodeList) {
            deleteCollectLocalResource(controlType, indexCode, regionIndexCode);
        }
    }

    /**
     * Files each bean into the target region as a collected row (collectType 0), then trims the
     * region to the cap. A null target means the root; the temporary LocalResource built for that
     * case is never saved, and only its RegionIndexCode is read.
     */
    @Override
    public void saveCollectResource(LocalResource toLocalResource, final List<ResourceBean> resourceBeanList, final String controlType) {
        if (resourceBeanList == null || resourceBeanList.isEmpty() || TextUtils.isEmpty(controlType)) {
            // 防空操作
            return;
        }
        if (toLocalResource == null) {
            toLocalResource = new LocalResource();
            toLocalResource.setRegionIndexCode("root_collect_parent");
            toLocalResource.setName("root_collect_parent");
        }
        List<LocalResource> tempLocalResourceList = new ArrayList<>();
        String toRegionIndexCode = toLocalResource.getRegionIndexCode();
        // For each bean, any row with the same index code already in the target region is deleted
        // first, so the region holds one row per code; rows in other regions are left.
        for (ResourceBean resourceBean: resourceBeanList) {
            // 删除避免重复
            deleteCollectLocalResource(controlType, resourceBean.getIndexCode(), toRegionIndexCode);
            LocalResource localResource = covertResourceToLocal(resourceBean,
                    0,
                    controlType);
            // covertResourceToLocal put the bean's parent into ParentIndexCode. Here it is
            // overwritten with the region code, while DeviceIndexCode keeps the bean's parent.
            localResource.setParentIndexCode(toRegionIndexCode);
            localResource.setCollectType(0);
            tempLocalResourceList.add(localResource);
        }
        LitePal.saveAll(tempLocalResourceList);
        // Example: with a cap of 16 and 19 rows after the save, findAllCollectResource runs with
        // offset 0 and limit 3 (not counting from the end), and those 3 rows, the earliest in
        // query order, are deleted.
        int totalCount = getCollectNumInRegion(toRegionIndexCode, 0, controlType);
        if (totalCount > supportMaxCollectResourceNum) {
            List<LocalResource> localResourceList = findAllCollectResource(toRegionIndexCode,
                    0,
                    controlType,
                    0,
                    totalCount - supportMaxCollectResourceNum,
                    false);
            if  (localResourceList != null && !localResourceList.isEmpty()) {
                for (LocalResource localResource : localResourceList) {
                    localResource.delete();
                }
            }
        }
    }

    /**
     * Re-saves existing LocalResource objects as type-0 rows under the target region (root when
     * null), keeping each object's own collectType. When an object came from another region, its
     * row there is removed afterwards, which moves it. Null entries are skipped, and the cap is
     * applied afterwards as in saveCollectResource.
     */
    @Override
    public void saveCollectionResourceList(LocalResource toLocalResource, List<LocalResource> resources, String controlType) {
        if (TextUtils.isEmpty(controlType) || resources == null || resources.isEmpty()) {
            // 防空操作
            return;
        }
        if (toLocalResource == null) {
            toLocalResource = new LocalResource();
            toLocalResource.setRegionIndexCode("root_collect_parent");
            toLocalResource.setName("root_collect_parent");
        }
        String toRegionIndexCode = toLocalResource.getRegionIndexCode();
        for (LocalResource localResource: resources) {
            if (localResource == null) {
                // 防空操作
                continue;
            }
            String indexCode = localResource.getIndexCode();
            String fromParentIndexCode = localResource.getParentIndexCode();
            // 删除避免重复
            deleteCollectLocalResource(controlType, indexCode, toRegionIndexCode);
            localResource.setLocalResourceType(0);
            localResource.setParentIndexCode(toRegionIndexCode);
            localResource.setControlType(controlType);
            // clearSavedState makes the next save insert a new row instead of updating the row the
            // object was loaded from. The copy therefore goes in as a new row, and the old one
            // remains until the delete below.
            if (localResource.isSaved()) {
                localResource.clearSavedState();
            }
            localResource.save();
            // When the source and target region are the same, the earlier delete already removed
            // the old row, so no second delete is needed.
            if (!TextUtils.equals(fromParentIndexCode, toRegionIndexCode)) {
                // 删除避免重复
                deleteCollectLocalResource(controlType, indexCode, fromParentIndexCode);
            }
        }
        int totalCount = getCollectNumInRegion(toRegionIndexCode, 0, controlType);
        if (totalCount > supportMaxCollectResourceNum) {
            List<LocalResource> localResourceList = findAllCollectResource(toRegionIndexCode,
                    0,
                    controlType,
                    0,
                    totalCount - supportMaxCollectResourceNum,
                    false);
            if  (localResourceList != null && !localResourceList.isEmpty()) {
                for (LocalResource localResource : localResourceList) {
                    localResource.delete();
                }
            }
        }
    }

    /**
     * Writes each object's values into the stored type-0 row for its index code in
     * parentRegionIndexCode, for this account and address. controlType, parent and type are set on
     * the object first, so those columns keep the values the WHERE clause matched. An object with
     * no matching row changes nothing.
     */
    @Override
    public void updateCollectResource(String parentRegionIndexCode, List<LocalResource> localResourceList,
                                      String controlType) {
        if (TextUtils.isEmpty(controlType) || localResourceList == null || localResourceList.isEmpty()) {
            // 防空操作
            return;
        }
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                + " AND IndexCode = ?"
                + " AND ParentIndexCode = ?"
                ;
        for (LocalResource localResource: localResourceList) {
            localResource.setControlType(controlType);
            localResource.setParentIndexCode(parentRegionIndexCode);
            localResource.setLocalResourceType(0);
            localResource.updateAll(conditions,
                    String.valueOf(0),
                    mUserName, mSerAddress, controlType,
                    localResource.getIndexCode(),
                    parentRegionIndexCode);
        }
    }

    /**
     * Renames a region by writing the passed object, now carrying newRegionName, into the row
     * matched by its RegionIndexCode. RegionIndexCode itself is unchanged, so member rows stay
     * linked, while isCollectedRegion, which matches on Name, now finds the new name.
     */
    @Override
    public void updateCollectRegionName(String newRegionName, LocalResource oldLocalResource,
                                        String controlType) {
        if (TextUtils.isEmpty(newRegionName) || oldLocalResource == null || TextUtils.isEmpty(controlType)) {
            // 防空操作
            return;
        }
        oldLocalResource.setName(newRegionName);
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ? "
                + "AND RegionIndexCode = ?";
        oldLocalResource.updateAll(conditions, String.valueOf(0), mUserName, mSerAddress,
                controlType,
                oldLocalResource.getRegionIndexCode());
    }

    /**
     * True when any region holds a type-0 row with this index code. The empty checks run first, so
     * empty input makes no query.
     */
    @Override
    public boolean isCollected(String indexCode, String controlType) {
        return !TextUtils.isEmpty(controlType) && !TextUtils.isEmpty(indexCode)
                && !findAllResource(0, controlType, indexCode).isEmpty();
    }

    /**
     * The same test limited to one region; an empty parentIndexCode drops the region filter, so
     * this then behaves like isCollected.
     */
    @Override
    public boolean isCollectedInRegion(String indexCode, String parentIndexCode, String controlType) {
        return !TextUtils.isEmpty(controlType) && !TextUtils.isEmpty(indexCode)
                && !findCollectAllLocalResource(controlType, indexCode, parentIndexCode).isEmpty();
    }

    /**
     * Matches on Name across all type-0 rows, so a collected resource whose name equals regionName
     * also gives true.
     */
    @Override
    public boolean isCollectedRegion(String regionName, String controlType) {
        return !TextUtils.isEmpty(controlType) && !TextUtils.isEmpty(regionName)
                && !findAllCollectRegions(controlType, regionName).isEmpty();
    }

    /**
     * Counts type-0 rows with the given collectType under one parent. A null or empty parent means
     * root_collect_parent, which is how the trimming code counts root-level items.
     */
    @Override
    public int getCollectNumInRegion(String parentRegionIndexCode, int collectResourceType, String controlType) {
        String parentResourceIndexCode = TextUtils.isEmpty(parentRegionIndexCode)
                ? "root_collect_parent"
                : parentRegionIndexCode;
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                + " AND ParentIndexCode = ?"
                + " AND collectType = ?"
                ;
        return LitePal.where(conditions, String.valueOf(0),
                mUserName, mSerAddress,
                controlType,
                parentResourceIndexCode,
                String.valueOf(collectResourceType))
                .count(LocalResource.class);
    }

    /**
     * Trims root-level collected rows (collectType 0) to the cap. Example: a cap of 16 with 20
     * rows deletes the first 4 in query order.
     */
    private void handleMoreCollectThanMax(String controlType) {
        int totalCount = getCollectNumInRegion(null, 0, controlType);
        if (totalCount > supportMaxCollectResourceNum) {
            List<LocalResource> localResourceList = findAllCollectResource(null,
                    0,
                    controlType,
                    0,
                    totalCount - supportMaxCollectResourceNum,
                    false);
            if  (localResourceList != null && !localResourceList.isEmpty()) {
                for (LocalResource localResource : localResourceList) {
                    localResource.delete();
                }
            }
        }
    }

    /**
     * Adds resources to the recent list. Stored rows with the same index code are deleted and new
     * rows appended, so a repeated item moves to the end, and an incoming entry without a
     * thumbnail takes the old row's. The combined list is then trimmed to
     * supportMaxRecentResourceNum, oldest stored rows first, and the thumbnail files of dropped
     * entries are deleted. Runs on the caller's thread.
     */
    @Override
    public void saveRecentResource(final List<ResourceBean> resources, final String controlType) {
        if (resources == null || resources.isEmpty()) {
            // 防空操作
            return;
        }
        // In-memory copy of the stored rows. Matched entries are removed from it, so the trim
        // below counts only the rows that will remain.
        List<LocalResource> localResources = findAllLocalResource(1, controlType, null);
        List<LocalResource> tempLocalResource = new ArrayList<>();
        for (ResourceBean resource: resources) {
            // Beans without an index code are neither matched nor stored.
            if (TextUtils.isEmpty(resource.getIndexCode())) {
                continue;
            }
            String thumbPath = resource.getRecentThumbPath();
            ListIterator<LocalResource> localResourceListIterator = localResources.listIterator();
            while (localResourceListIterator.hasNext()) {
                LocalResource localResource = localResourceListIterator.next();
                if (!TextUtils.equals(localResource.getIndexCode(), resource.getIndexCode())) {
                    continue;
                }
                // 删除避免重复
                deleteAllResource(1, controlType, localResource.getIndexCode());
                if (TextUtils.isEmpty(thumbPath) && (!localResources.isEmpty())) {
                    thumbPath = localResource.getRecentThumbPath();
                }
                // Removing the match here keeps the list in step with the row deleted just above.
                localResourceListIterator.remove();
            }
            LocalResource local = covertResourceToLocal(resource, 1, controlType);
            local.setRecentThumbPath(thumbPath);  // 设置缩略图路径
            tempLocalResource.add(local);
        }
        // Example with a cap of 10: 8 stored rows left plus 4 new entries gives 2 to drop, stored
        // rows 0 and 1. With 1 stored row and 12 new entries, 3 are dropped: the stored row, then
        // the first two new entries, which are never saved.
        if (tempLocalResource.size() + localResources.size() > supportMaxRecentResourceNum) {
            int tempSize = tempLocalResource.size() + localResources.size() - supportMaxRecentResourceNum;
            int savedSize = localResources.size();
            LocalResource localRe;
            for (int i = 0; i < tempSize; i++) {
                if (savedSize > i) {
                    localRe = localResources.get(i);
                    deleteAllResource(1,
                            controlType,
                            localRe.getIndexCode());
                } else {
                    // 每次移除最早的一条，索引随删除而前移
                    localRe = tempLocalResource.remove(0);
                }
                // Each dropped entry also loses its thumbnail file, whether it was a stored row or
                // a new entry.
                if (!TextUtils.isEmpty(localRe.getRecentThumbPath())) {
                    // 删除多余的缩略图
                    FileUtils.delete(localRe.getRecentThumbPath());
                }
            }
        }
        // The new rows are saved after all deletes, so they are appended behind the surviving
        // older rows.
        LitePal.saveAll(tempLocalResource);
        tempLocalResource.clear();
        localResources.clear();
    }

    /**
     * Refreshes stored recent rows from fresh beans without changing which items are recent: beans
     * whose index code is not already stored are skipped. A non-empty stored thumbnail path is
     * kept in place of the bean's.
     */
    @Override
    public synchronized void updateRecentResource(final List<ResourceBean> resources, String controlType) {
        if (resources == null || resources.isEmpty()) {
            // 防空操作
            return;
        }
        List<LocalResource> localResources = findAllLocalResource(1, controlType, null);
        if (localResources == null || localResources.isEmpty()) {
            return;
        }
        // Keyed by index code; if two stored rows share a code, the later one in the list is the
        // one kept in the map.
        HashMap<String, LocalResource> localResourceHashMap = new HashMap<>();
        for (LocalResource localResource: localResources) {
            localResourceHashMap.put(localResource.getIndexCode(), localResource);
        }
        List<LocalResource> tempLocalResource = new ArrayList<>();
        for (ResourceBean resource: resources) {
            LocalResource localResourceValue =
                    localResourceHashMap.get(resource.getIndexCode());
            if (localResourceValue == null) {
                continue;
            }
            LocalResource local = covertResourceToLocal(resource, 1, controlType);
            if (!TextUtils.isEmpty(localResourceValue.getRecentThumbPath())) {
                local.setRecentThumbPath(localResourceValue.getRecentThumbPath());
            }
            tempLocalResource.add(local);
        }
        // Each update matches by index code, so every stored recent row with that code receives
        // the bean's values.
        for (LocalResource localResource: tempLocalResource) {
            updateAllLocalResource(localResource,
                    1, controlType,
                    localResource.getIndexCode());
        }
    }

    /**
     * Replaces the thumbnail of one recent row: the previous file is deleted before the new path
     * is written. All three arguments must be non-empty, or nothing happens.
     */
    @Override
    public synchronized void updateRecentResource(String indexCode, String thumbPath,  String controlType) {
        if (TextUtils.isEmpty(controlType) || TextUtils.isEmpty(indexCode) || TextUtils.isEmpty(thumbPath)) {
            // 防空操作
            return;
        }
        List<LocalResource> localResources = findAllLocalResource(1, controlType, indexCode);
        if (!localResources.isEmpty()) {
            // Only the first match's old file is deleted, but the update applies to every row with
            // this index code.
            LocalResource local = localResources.get(0);
            if (!TextUtils.isEmpty(local.getRecentThumbPath())) {
                FileUtils.delete(localResources.get(0).getRecentThumbPath());
            }
            local.setRecentThumbPath(thumbPath);
            updateAllLocalResource(local,
                    1,controlType, indexCode);
        }
    }

    /**
     * Emits the stored recent resources newest first, capped at supportMaxRecentResourceNum, with
     * no scheduler set. An empty controlType emits an empty list.
     */
    @Override
    public Single<List<ResourceBean>> getRecentResources(final String controlType) {
        return Single.create(new SingleOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(SingleEmitter<List<ResourceBean>> singleEmitter) throws Exception {
                if (TextUtils.isEmpty(controlType)) {
                    singleEmitter.onSuccess(new ArrayList<ResourceBean>());
                    return;
                }
                List<ResourceBean> resourceBeanList = findAllResource(1, controlType, null);
                // Example: 12 rows with a cap of 10 drops the first 2 from the emitted list only,
                // then the remaining 10 are reversed; the database is not changed.
                if (resourceBeanList.size() > supportMaxRecentResourceNum) {
                    int moreSize = resourceBeanList.size() - supportMaxRecentResourceNum;
                    for (int i = 0; i < moreSize; i++) {
                        // 移除最早的记录
                        resourceBeanList.remove(0);
                    }
                }
                Collections.reverse(resourceBeanList);
                singleEmitter.onSuccess(resourceBeanList);
            }
        });
    }

    /**
     * Deletes the recent rows for indexCode without touching thumbnail files. An empty indexCode
     * reaches deleteAllResource with no code, which deletes every recent row for controlType.
     */
    @Override
    public void deleteRecentResource(String indexCode, String controlType) {
        if (TextUtils.isEmpty(controlType)) {
            // 防空操作
            return;
        }
        deleteAllResource(1, controlType, indexCode);
    }

    /**
     * Deletes each recent row's thumbnail file and then all recent rows for controlType, on the io
     * scheduler without waiting.
     */
    @Override
    public void clearRecentResources(final String controlType) {
        if (TextUtils.isEmpty(controlType)) {
            // 防空操作
            return;
        }
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                List<LocalResource> localResources = findAllLocalResource(1,
                        controlType,
                        null);
                if (localResources == null) {
                    completableEmitter.onComplete();
                    return;
                }
                for (LocalResource resource: localResources) {
                    if (!TextUtils.isEmpty(resource.getRecentThumbPath())) {
                        FileUtils.delete(resource.getRecentThumbPath());
                    }
                }
                deleteAllResource(1, controlType, null);
                completableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Returns the stored keywords synchronously in query order; an empty controlType gives an
     * immutable empty list.
     */
    @Override
    public List<SearchKeyword> getHistorySearch(String controlType) {
        if (TextUtils.isEmpty(controlType)) {
            return Collections.emptyList();
        }
        return LitePal.where("userName = ? AND serAddress = ? AND controlType = ?",
                mUserName, mSerAddress, controlType)
                .find(SearchKeyword.class);
    }

    /**
     * The same query as getHistorySearch wrapped in a Single with no scheduler; an empty result is
     * logged and still emitted. It is not one of the overridden contract methods.
     */
    public Single<List<SearchKeyword>> getKeywordList(final String controlType) {
        return Single.create(new SingleOnSubscribe<List<SearchKeyword>>() {
            @Override
            public void subscribe(SingleEmitter<List<SearchKeyword>> singleEmitter) throws Exception {
                if (TextUtils.isEmpty(controlType)) {
                    singleEmitter.onSuccess(new ArrayList<SearchKeyword>());
                    return;
                }
                List<SearchKeyword> keywordList = LitePal.where("userName = ? AND serAddress = ? AND controlType = ?",
                        mUserName, mSerAddress, controlType)
                        .find(SearchKeyword.class);
                if (keywordList == null || keywordList.isEmpty()) {
                    GLog.e(TAG, "LocalDataBase don`t have SearchKeyword！");
                }
                singleEmitter.onSuccess(keywordList);
            }
        });
    }

    /**
     * Records keyWd as the newest keyword: an identical stored keyword is deleted and a new row
     * saved, so it moves to the end, then the history is trimmed from the front to 20 entries.
     * Runs on the io scheduler without waiting.
     */
    @Override
    public void saveSearchKeyword(final String keyWd, final String controlType) {
        if (TextUtils.isEmpty(controlType) || TextUtils.isEmpty(keyWd)) {
            // 防空操作
            return;
        }
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                List<SearchKeyword> keywordList = LitePal.where("userName = ? AND serAddress = ? AND controlType = ? AND keyWord = ?",
                        mUserName, mSerAddress, controlType,keyWd)
                        .find(SearchKeyword.class);
                for (SearchKeyword searchKeyword : keywordList) {
                    // The query already filters on keyWord; this check repeats the match, and only
                    // the first match is deleted.
                    if (TextUtils.equals(keyWd, searchKeyword.getKeyWord())) {
                        searchKeyword.delete();
                        break;
                    }
                }
                SearchKeyword searchKeyword = new SearchKeyword();
                searchKeyword.setKeyWord(keyWd);
                searchKeyword.setControlType(controlType);
                searchKeyword.setSerAddress(mSerAddress);
                searchKeyword.setUserName(mUserName);
                searchKeyword.save();
                List<SearchKeyword> tempList = LitePal.where("userName = ? AND serAddress = ? AND controlType = ?",
                        mUserName, mSerAddress, controlType)
                        .find(SearchKeyword.class);
                // Example: 22 rows after the save deletes entries 0 and 1. delete does not shrink
                // tempList, so the bound stays 22 - 20 = 2 for the whole loop.
                if (tempList.size() > 20) {
                    for (int i = 0; i < tempList.size() - 20; i++) {
                        tempList.get(i).delete();
                    }
                }
                completableEmitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Deletes all keywords for this account, address and controlType on the io scheduler.
     */
    @Override
    public void clearSearchKeywords(final String controlType) {
        if (TextUtils.isEmpty(controlType)) {
            // 防空操作
            return;
        }
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                LitePal.deleteAll(SearchKeyword.class, "userName = ? AND serAddress = ? AND controlType = ?",
                        mUserName, mSerAddress, controlType);
                completableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Swaps the contents of the first collected row found for each index code. Each row keeps its
     * identity but takes the other bean's fields, so wherever queries list those rows, the two
     * items trade positions. Both rows are moved under root_collect_parent. Does nothing if either
     * resource has no collected row.
     */
    @Override
    public void swapResources(ResourceBean fromResource, ResourceBean toResource, String controlType) {
        if (fromResource == null || toResource == null || TextUtils.isEmpty(controlType)) {
            return;
        }
        // Copied into new lists; only the first element of each is used.
        List<LocalResource> fromList = new ArrayList<>(findAllLocalResource(0,
                controlType, fromResource.getIndexCode()));
        List<LocalResource> toList = new ArrayList<>(findAllLocalResource(0,
                controlType, toResource.getIndexCode()));
        if (fromList.isEmpty() || toList.isEmpty()) {
            return;
        }
        LocalResource fromLocal = fromList.get(0);
        LocalResource toLocal = toList.get(0);
        // Fields not set here, such as RecentThumbPath, collectType and controlType, keep the
        // row's existing values.
        fromLocal.setIndexCode(toResource.getIndexCode());
        fromLocal.setName(toResource.getName());
        fromLocal.setParentIndexCode("root_collect_parent");
        fromLocal.setResourceType(toResource.getResourceType());
        fromLocal.setCameraRelateTalk(toResource.getCameraRelateTalk());
        fromLocal.setCameraRelateIoin(toResource.getCameraRelateIoin());
        fromLocal.setCameraRelateIoOut(toResource.getCameraRelateIoOut());
        fromLocal.setDecodeTag(toResource.getDecodeTag());
        fromLocal.setAltitude(toResource.getAltitude());
        fromLocal.setLatitude(toResource.getLatitude());
        fromLocal.setLongtitude(toResource.getLongtitude());
        fromLocal.setCameraType(toResource.getCameraType());
        fromLocal.setChannelNo(toResource.getChannelNo());
        fromLocal.setCreateTime(toResource.getCreateTime());
        fromLocal.setDataVersion(toResource.getDataVersion());
        fromLocal.setDescription(toResource.getDescription());
        fromLocal.setInstallLocation(toResource.getInstallLocation());
        fromLocal.setOnlineStatus(toResource.getOnlineStatus());
        fromLocal.setExternalIndexCode(toResource.getExternalIndexCode());
        fromLocal.setTransType(toResource.getTransType());
        fromLocal.setUuid(toResource.getUuid());
        fromLocal.setUpdateTime(toResource.getUpdateTime());
        fromLocal.setStatus(toResource.getStatus());
        fromLocal.setRegionPath(toResource.getRegionPath());
        fromLocal.setRegionIndexCode(toResource.getRegionIndexCode());
        fromLocal.setPathName(toResource.getPathName());
        fromLocal.setIsCascade(toResource.getIsCascade());
        fromLocal.setCapability(toResource.getCapability());
        fromLocal.setRecLocations(toResource.getRecLocations());
        // DeviceIndexCode takes the bean's parentIndexCode, as in covertResourceToLocal.
        fromLocal.setDeviceIndexCode(toResource.getParentIndexCode());
        fromLocal.save();
        // The values come from the beans, not the rows, so toLocal still gets fromResource's data
        // after fromLocal has been overwritten.
        toLocal.setIndexCode(fromResource.getIndexCode());
        toLocal.setName(fromResource.getName());
        toLocal.setParentIndexCode("root_collect_parent");
        toLocal.setResourceType(fromResource.getResourceType());
        toLocal.setCameraRelateTalk(fromResource.getCameraRelateTalk());
        toLocal.setCameraRelateIoin(fromResource.getCameraRelateIoin());
        toLocal.setCameraRelateIoOut(fromResource.getCameraRelateIoOut());
        toLocal.setDecodeTag(fromResource.getDecodeTag());
        toLocal.setAltitude(fromResource.getAltitude());
        toLocal.setLatitude(fromResource.getLatitude());
        toLocal.setLongtitude(fromResource.getLongtitude());
        toLocal.setCameraType(fromResource.getCameraType());
        toLocal.setChannelNo(fromResource.getChannelNo());
        toLocal.setCreateTime(fromResource.getCreateTime());
        toLocal.setDataVersion(fromResource.getDataVersion());
        toLocal.setDescription(fromResource.getDescription());
        toLocal.setInstallLocation(fromResource.getInstallLocation());
        toLocal.setOnlineStatus(fromResource.getOnlineStatus());
        toLocal.setExternalIndexCode(fromResource.getExternalIndexCode());
        toLocal.setTransType(fromResource.getTransType());
        toLocal.setUuid(fromResource.getUuid());
        toLocal.setUpdateTime(fromResource.getUpdateTime());
        toLocal.setStatus(fromResource.getStatus());
        toLocal.setRegionPath(fromResource.getRegionPath());
        toLocal.setRegionIndexCode(fromResource.getRegionIndexCode());
        toLocal.setPathName(fromResource.getPathName());
        toLocal.setIsCascade(fromResource.getIsCascade());
        toLocal.setCapability(fromResource.getCapability());
        toLocal.setRecLocations(fromResource.getRecLocations());
        toLocal.setDeviceIndexCode(fromResource.getParentIndexCode());
        toLocal.save();
    }

    /**
     * Builds an unsaved LocalResource for this account and address from a bean; a null bean gives
     * null. The bean's parentIndexCode goes into both ParentIndexCode and DeviceIndexCode, so
     * callers can overwrite ParentIndexCode with a region code while DeviceIndexCode keeps the
     * original.
     */
    @Override
    public LocalResource covertResourceToLocal(ResourceBean bean,
                                               @LocalResourceType int localResourceType,
                                               String controlType) {
        if (bean == null) {
            return null;
        }
        LocalResource localResource = new LocalResource();
        localResource.setSerAddress(mSerAddress);
        localResource.setUserName(mUserName);
        localResource.setLocalResourceType(localResourceType);
        localResource.setControlType(controlType);
        localResource.setRecentThumbPath(bean.getRecentThumbPath());
        localResource.setIndexCode(bean.getIndexCode());
        localResource.setName(bean.getName());
        localResource.setParentIndexCode(bean.getParentIndexCode());
        localResource.setResourceType(bean.getResourceType());
        localResource.setCameraRelateTalk(bean.getCameraRelateTalk());
        localResource.setCameraRelateIoin(bean.getCameraRelateIoin());
        localResource.setCameraRelateIoOut(bean.getCameraRelateIoOut());
        localResource.setDecodeTag(bean.getDecodeTag());
        localResource.setAltitude(bean.getAltitude());
        localResource.setLatitude(bean.getLatitude());
        localResource.setLongtitude(bean.getLongtitude());
        localResource.setCameraType(bean.getCameraType());
        localResource.setChannelNo(bean.getChannelNo());
        localResource.setCreateTime(bean.getCreateTime());
        localResource.setDataVersion(bean.getDataVersion());
        localResource.setDescription(bean.getDescription());
        localResource.setInstallLocation(bean.getInstallLocation());
        localResource.setOnlineStatus(bean.getOnlineStatus());
        localResource.setExternalIndexCode(bean.getExternalIndexCode());
        localResource.setTransType(bean.getTransType());
        localResource.setUuid(bean.getUuid());
        localResource.setUpdateTime(bean.getUpdateTime());
        localResource.setStatus(bean.getStatus());
        localResource.setRegionPath(bean.getRegionPath());
        localResource.setRegionIndexCode(bean.getRegionIndexCode());
        localResource.setPathName(bean.getPathName());
        localResource.setIsCascade(bean.getIsCascade());
        localResource.setCapability(bean.getCapability());
        localResource.setRecLocations(bean.getRecLocations());
        localResource.setDeviceIndexCode(bean.getParentIndexCode());
        return localResource;
    }

    /**
     * Loads rows through findAllLocalResource and converts each with convertLocalToResource,
     * keeping query order.
     */
    private synchronized List<ResourceBean> findAllResource(@LocalResourceType int localResourceType,
                                                            String controlType, String indexCode) {
        List<LocalResource> localResources = findAllLocalResource(localResourceType, controlType, indexCode);
        List<ResourceBean> resourceList = new ArrayList<>();
        for (LocalResource resource: localResources) {
            resourceList.add(convertLocalToResource(resource));
        }
        return resourceList;
    }

    /**
     * Reverses covertResourceToLocal. The bean's parentIndexCode is read from DeviceIndexCode, not
     * ParentIndexCode, so region filing does not reach the bean. Row-only columns such as
     * controlType, userName and collectType are not copied. resource must be non-null.
     */
    public static ResourceBean convertLocalToResource(LocalResource resource) {
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.setRecentThumbPath(resource.getRecentThumbPath());
        resourceBean.setIndexCode(resource.getIndexCode());
        resourceBean.setName(resource.getName());
        resourceBean.setParentIndexCode(resource.getDeviceIndexCode());
        resourceBean.setResourceType(resource.getResourceType());
        resourceBean.setCameraRelateTalk(resource.getCameraRelateTalk());
        resourceBean.setCameraRelateIoin(resource.getCameraRelateIoin());
        resourceBean.setCameraRelateIoOut(resource.getCameraRelateIoOut());
        resourceBean.setDecodeTag(resource.getDecodeTag());
        resourceBean.setAltitude(resource.getAltitude());
        resourceBean.setLatitude(resource.getLatitude());
        resourceBean.setLongtitude(resource.getLongtitude());
        resourceBean.setCameraType(resource.getCameraType());
        resourceBean.setChannelNo(resource.getChannelNo());
        resourceBean.setCreateTime(resource.getCreateTime());
        resourceBean.setDataVersion(resource.getDataVersion());
        resourceBean.setDescription(resource.getDescription());
        resourceBean.setInstallLocation(resource.getInstallLocation());
        resourceBean.setOnlineStatus(resource.getOnlineStatus());
        resourceBean.setExternalIndexCode(resource.getExternalIndexCode());
        resourceBean.setTransType(resource.getTransType());
        resourceBean.setUuid(resource.getUuid());
        resourceBean.setUpdateTime(resource.getUpdateTime());
        resourceBean.setStatus(resource.getStatus());
        resourceBean.setRegionPath(resource.getRegionPath());
        resourceBean.setRegionIndexCode(resource.getRegionIndexCode());
        resourceBean.setPathName(resource.getPathName());
        resourceBean.setIsCascade(resource.getIsCascade());
        resourceBean.setCapability(resource.getCapability());
        resourceBean.setRecLocations(resource.getRecLocations());
        return resourceBean;
    }


    /**
     * Deletes rows of one localResourceType for this account, address and controlType: all of them
     * when indexCode is empty, otherwise only rows with that IndexCode, in any region. It is
     * synchronized on the instance like the other row helpers, so it does not overlap with
     * updateRecentResource.
     */
    private synchronized void deleteAllResource(@LocalResourceType int localResourceType,
                                   String controlType, String indexCode) {
        if (TextUtils.isEmpty(indexCode)) {
            String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?";
            LitePal.deleteAll(LocalResource.class, conditions,
                    String.valueOf(localResourceType), mUserName, mSerAddress, controlType);
        } else {
            String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                    + " AND IndexCode = ?";
            LitePal.deleteAll(LocalResource.class, conditions, String.valueOf(localResourceType),
                    mUserName, mSerAddress, controlType, indexCode);
        }
    }

    /**
     * Uses the same filter as deleteAllResource, returning the rows instead of deleting them.
     */
    private  synchronized List<LocalResource> findAllLocalResource(@LocalResourceType int localResourceType,
                                                                   String controlType, String indexCode) {
        if (TextUtils.isEmpty(indexCode)) {
            String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?";
            return LitePal.where(conditions, String.valueOf(localResourceType), mUserName, mSerAddress, controlType).find(LocalResource.class);
        }
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                + " AND IndexCode = ?";
        return LitePal.where(conditions, String.valueOf(localResourceType), mUserName, mSerAddress,
                controlType, indexCode).find(LocalResource.class);
    }

    /**
     * Writes localResource's values into every row that matches type, account, address,
     * controlType and indexCode.
     */
    private synchronized void updateAllLocalResource(LocalResource localResource, @LocalResourceType int localResourceType,
                                                     String controlType, String indexCode) {
        if (localResource == null) {
            return;
        }
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                + " AND IndexCode = ?";
        localResource.updateAll(conditions, String.valueOf(localResourceType),
                mUserName, mSerAddress, controlType,indexCode);
    }

    /**
     * Type-0 lookup with two optional filters: an empty indexCode drops the IndexCode term and an
     * empty parentIndexCode drops the ParentIndexCode term, giving four query shapes.
     */
    private List<LocalResource> findCollectAllLocalResource(String controlType,
                                                            String indexCode,
                                                            String parentIndexCode) {
        if (TextUtils.isEmpty(indexCode)) {
            String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?";
            if (!TextUtils.isEmpty(parentIndexCode)) {
                conditions += " AND ParentIndexCode = ?";
                return LitePal.where(conditions,
                        String.valueOf(0),
                        mUserName, mSerAddress,
                        controlType,
                        parentIndexCode).find(LocalResource.class);
            } else {
                return LitePal.where(conditions,
                        String.valueOf(0)
                        , mUserName, mSerAddress,
                        controlType).find(LocalResource.class);
            }
        }
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                + " AND IndexCode = ?";
        if (!TextUtils.isEmpty(parentIndexCode)) {
            conditions += " AND ParentIndexCode = ?";
            return LitePal.where(conditions,
                            String.valueOf(0),
                            mUserName, mSerAddress,
                            controlType,
                            indexCode,
                            parentIndexCode).find(LocalResource.class);
        } else {
            return LitePal.where(conditions,
                            String.valueOf(0),
                            mUserName, mSerAddress,
                            controlType,
                            indexCode).find(LocalResource.class);
        }
    }

    /**
     * Delete counterpart of findCollectAllLocalResource, with the same optional terms. With both
     * codes empty it removes every type-0 row for this account, address and controlType, regions
     * included. Unlike deleteAllResource, it is not synchronized.
     */
    private void deleteCollectLocalResource(String controlType, String indexCode,
                                            String parentRegionIndexCode) {
        if (TextUtils.isEmpty(indexCode)) {
            String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?";
            if (!TextUtils.isEmpty(parentRegionIndexCode)) {
                conditions += " AND ParentIndexCode = ?";
                LitePal.deleteAll(LocalResource.class, conditions, String.valueOf(0),
                        mUserName, mSerAddress, controlType, parentRegionIndexCode);
            } else {
                LitePal.deleteAll(LocalResource.class, conditions, String.valueOf(0),
                        mUserName, mSerAddress, controlType);
            }
        } else {
            String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                    + " AND IndexCode = ?";
            if (!TextUtils.isEmpty(parentRegionIndexCode)) {
                conditions += " AND ParentIndexCode = ?";
                LitePal.deleteAll(LocalResource.class, conditions,
                        String.valueOf(0),
                        mUserName, mSerAddress, controlType, indexCode, parentRegionIndexCode);
            } else {
                LitePal.deleteAll(LocalResource.class, conditions,
                        String.valueOf(0),
                        mUserName, mSerAddress, controlType, indexCode);
            }
        }
    }

    /**
     * Pages the type-0 rows of one parent (root when empty), filtered by collectType unless it is
     * -1. With isQueryFromLast false it returns perPager rows from offset pagerNum * perPager.
     * With true, page 0 is the last rows, page 1 the ones before them, and null is returned once
     * past the start. perPager must not be zero when counting from the end, since the count is
     * divided by it.
     */
    private List<LocalResource> findAllCollectResource(String parentRegionIndexCode,
                                                       int collectType,
                                                       String controlType,
                                                       int pagerNum,
                                                       int perPager,
                                                       boolean isQueryFromLast) {
        if (TextUtils.isEmpty(parentRegionIndexCode)) {
            parentRegionIndexCode = "root_collect_parent";
        }
        if (pagerNum < 0) {
            pagerNum = 0;
        }
        if (perPager < 0) {
            perPager = this.supportMaxCollectResourceNum;
        }
        int totalResourceCount;
        int queryPagerNum = pagerNum;
        int queryModeNum = 0;
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ?"
                + " AND ParentIndexCode = ?";
        if (collectType == -1) {
            totalResourceCount = LitePal.where(conditions,
                    String.valueOf(0),
                    mUserName, mSerAddress,
                    controlType,
                    parentRegionIndexCode)
                    .count(LocalResource.class);
        } else {
            conditions += " AND collectType = ? ";
            totalResourceCount = LitePal.where(conditions,
                            String.valueOf(0),
                            mUserName, mSerAddress,
                            controlType,
                            parentRegionIndexCode,
                            String.valueOf(collectType))
                    .count(LocalResource.class);
        }
        // Example with 10 rows and perPager 4: page 0 gives 10/4-1-0 = 1 and remainder 2, so
        // offset 6 and limit 4 (rows 6 to 9). Page 1 gives offset 2 (rows 2 to 5). Page 2 gives
        // -1, so the limit becomes the remainder 2 at offset 0 (rows 0 and 1). Page 3 gives -2 and
        // returns null.
        if (isQueryFromLast) {
            queryPagerNum = totalResourceCount / perPager - 1 - pagerNum;
            queryModeNum = totalResourceCount % perPager;
            // A value of -1 means only the leftover rows at the start remain. When the count
            // divides evenly by perPager the remainder is 0, so this page comes back empty, not
            // null.
            if (queryPagerNum < 0 && queryPagerNum >= -1) {
                queryPagerNum = 0;
                perPager = queryModeNum;
                queryModeNum = 0;
            } else if (queryPagerNum < -1) {
                return null;
            }
        }

        // conditions already carries the collectType term when collectType is not -1, which is why
        // the argument lists differ between the branches.
        if (collectType == -1) {
            return LitePal.where(conditions,
                    String.valueOf(0),
                    mUserName, mSerAddress,
                    controlType,
                    parentRegionIndexCode)
                    .offset(queryPagerNum * perPager + queryModeNum)
                    .limit(perPager)
                    .find(LocalResource.class);
        } else {
            return LitePal.where(conditions,
                            String.valueOf(0),
                            mUserName, mSerAddress,
                            controlType,
                            parentRegionIndexCode,
                            String.valueOf(collectType)
                            )
                    .offset(queryPagerNum * perPager + queryModeNum)
                    .limit(perPager)
                    .find(LocalResource.class);
        }
    }

    /**
     * Uses the same end-first paging as findAllCollectResource over region rows (type 0,
     * collectType 1) under any parent, and returns null once past the first row.
     */
    private List<LocalResource> findAllCollectRegions(String controlType, int pagerNum, int perPager) {
        if (pagerNum < 0) {
            pagerNum = 0;
        }
        if (perPager < 0) {
            perPager = this.supportMaxCollectResourceNum;
        }
        int totalResourceCount;
        int queryPagerNum;
        int queryModeNum;
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ? "
                + " AND collectType = ? ";
        totalResourceCount = LitePal.where(conditions,
                String.valueOf(0),
                mUserName, mSerAddress,
                controlType,
                String.valueOf(1))
                .count(LocalResource.class);
        queryPagerNum = totalResourceCount / perPager - 1 - pagerNum;
        queryModeNum = totalResourceCount % perPager;
        if (queryPagerNum < 0 && queryPagerNum >= -1) {
            queryPagerNum = 0;
            perPager = queryModeNum;
            queryModeNum = 0;
        } else if (queryPagerNum < -1) {
            return null;
        }
        return LitePal.where(conditions,
                String.valueOf(0),
                mUserName, mSerAddress,
                controlType,
                String.valueOf(1)
                )
                .offset(queryPagerNum * perPager + queryModeNum)
                .limit(perPager)
                .find(LocalResource.class);
    }


    /**
     * Returns type-0 rows whose Name equals regionName, whether they are regions or collected
     * resources.
     */
    private List<LocalResource> findAllCollectRegions(String controlType, String regionName) {
        String conditions = "localResourceType = ? AND userName = ? AND serAddress = ? AND controlType = ? "
                + "AND Name = ? ";
        return LitePal.where(conditions,
                String.valueOf(0),
                mUserName, mSerAddress,
                controlType,
                regionName)
                .find(LocalResource.class);
    }
}

package hik.bussiness.isms.vmsphone.data.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 本地资源的类型：0 收藏，1 最近浏览，2 上次预览的资源
 */
@IntDef({0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface LocalResourceType {
}

package hik.bussiness.isms.vmsphone.data.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 收藏的类型：0 资源，1 分组
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface CollectResourceType {
}

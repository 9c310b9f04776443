/*
 * Dagger scope annotation kept at runtime; a component marked with it keeps one instance of each
 * binding marked with it.
 */
package hik.common.fp.basekit.dagger.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NormalScope {
}

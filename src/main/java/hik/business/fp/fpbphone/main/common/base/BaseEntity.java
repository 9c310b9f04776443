/*
 * Empty base type whose only role is to mark subclasses Serializable.
 */
package hik.business.fp.fpbphone.main.common.base;

import java.io.Serializable;

public class BaseEntity implements Serializable{
}

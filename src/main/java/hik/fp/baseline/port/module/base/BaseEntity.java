/*
 * An empty class whose subclasses inherit the Serializable marker.
 */
package hik.fp.baseline.port.module.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}

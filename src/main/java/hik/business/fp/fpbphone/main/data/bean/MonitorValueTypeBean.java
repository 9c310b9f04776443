/*
 * Serializable holder of an id, a monitor type and a leaf flag. It has no accessors or
 * constructor, so the fields start as null, null and false.
 */
package hik.business.fp.fpbphone.main.data.bean;

import java.io.Serializable;

public class MonitorValueTypeBean implements Serializable {
        private String id;
        private String monitorType;
        private boolean leaf;
}

/*
 * An empty class with no fields or methods, usable only as a type.
 */
package hik.fp.baseline.port.module.bean;

public class MessageEvent {

}

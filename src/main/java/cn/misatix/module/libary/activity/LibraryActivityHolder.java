/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package cn.misatix.module.libary.activity;

public final class LibraryActivityHolder {
}

/*
 * Lists the segment types of a TC string, and each constant returns its numeric code from getCode.
 * DEFAULT is 0, the three listed segments are 1 to 3, and INVALID is -1.
 */
package com.obnomex.iabtcf.v2;

/**
 * <ul>
 *      <li><code>DisclosedVendors</code> segment</li>
 *      <li><code>AllowedVendors</code> segment</li>
 *      <li><code>PublisherTC</code> segment</li>
 * </ul>
 */
public enum SegmentType {

    DEFAULT {
        @Override
        public final int getCode() {
            return 0;
        }
    },
    DISCLOSED_VENDOR {
        @Override
        public final int getCode() {
            return 1;
        }
    },
    ALLOWED_VENDOR {
        @Override
        public final int getCode() {
            return 2;
        }
    },
    PUBLISHER_TC {
        @Override
        public final int getCode() {
            return 3;
        }
    },
    INVALID {
        @Override
        public final int getCode() {
            return -1;
        }
    }
    /**
     * The semicolon ends the constant list so that the abstract method can follow; every constant
     * has to override it.
     */
    ;
    public abstract int getCode();
}

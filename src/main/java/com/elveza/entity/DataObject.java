/*
 * Empty marker interface; EQCtrData and EQMSG implement it so both can be handled as one type.
 */
package com.elveza.entity;

public interface DataObject {
}

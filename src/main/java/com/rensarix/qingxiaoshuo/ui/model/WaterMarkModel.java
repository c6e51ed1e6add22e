/*
 * Serializable Lombok data holder pairing an integer id with a URL string.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class WaterMarkModel implements Serializable {

    int id;
    String url;
}

/*
 * Wraps the classification list in the NewResponse envelope. Each DataDTO is only an id and a
 * name, so the whole entry serializes to a small JSON object.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the product classification list: the classifications shown as tabs of the product
 * news screen; each element is handed to a ProductNewFragment as JSON.
 */
public class ClassiNewBean extends NewResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

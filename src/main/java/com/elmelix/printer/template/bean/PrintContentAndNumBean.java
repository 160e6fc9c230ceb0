package com.elmelix.printer.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The consign info of an international waybill: its cargos (JSON).
 */
public class PrintContentAndNumBean implements Serializable {
    private List<Cargo> cargos;

    public List<Cargo> getCargos() {
        return cargos;
    }

    public void setCargos(List<Cargo> cargos) {
        this.cargos = cargos;
    }


    public static class Cargo implements Serializable {
        private String name;
        private String material;
        private String amount;

        public String getName() {
            return name;
        }

        public String getMaterial() {
            return material;
        }

        public String getAmount() {
            return amount;
        }
    }
}

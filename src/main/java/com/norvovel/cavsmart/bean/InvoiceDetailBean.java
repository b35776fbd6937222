/*
 * One invoice application's full record, returned both when it is viewed and after it is updated.
 * Every field is text, including the amount, the type and status codes and the taxpayer flag, so
 * nothing is parsed or validated here. The fields cover the invoice title and tax details, the
 * registration address and phone, the bank, the mailing addressee and address, courier tracking,
 * and the processing outcome.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of invoiceManagement/detail and /update.
 */
public class InvoiceDetailBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * insertTime reads "yyyy-MM-dd HH:mm:ss"; img is a comma-separated list of image paths.
     */
    public static class DataBean {
        private String addresseeName;
        private String addresseeTel;
        private String bankAccount;
        private String courierCompany;
        private String courierNum;
        private String detailAddress;
        /**
         * Split on "," to get the single paths. String.split on an empty string still returns one
         * empty element, so check for empty before splitting.
         */
        private String img;
        /**
         * To get a Date, parse with the pattern yyyy-MM-dd HH:mm:ss, for example through
         * SimpleDateFormat. As it stands, the text can be shown directly.
         */
        private String insertTime;
        private String invoiceAmount;
        private String invoiceBusinessName;
        private String invoiceContent;
        private String invoiceType;
        /**
         * Kept as text like the status codes; nothing here maps it to a boolean.
         */
        private String isGeneralTaxpayers;
        private String locationCityName;
        private String locationProvinceName;
        private String openingBank;
        private String processingContent;
        private String processingStatus;
        private String registrationAdd;
        private String registrationTel;
        /**
         * Each getter returns the stored value as it is; none trims, formats or masks the bank or
         * tax numbers.
         */
        private String taxpayerIdentificationNum;

        public String getAddresseeName() {
            return addresseeName;
        }

        public String getAddresseeTel() {
            return addresseeTel;
        }

        public String getBankAccount() {
            return bankAccount;
        }

        public String getCourierCompany() {
            return courierCompany;
        }

        public String getCourierNum() {
            return courierNum;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getImg() {
            return img;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceBusinessName() {
            return invoiceBusinessName;
        }

        public String getInvoiceContent() {
            return invoiceContent;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public String getIsGeneralTaxpayers() {
            return isGeneralTaxpayers;
        }

        public String getLocationCityName() {
            return locationCityName;
        }

        public String getLocationProvinceName() {
            return locationProvinceName;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public String getProcessingContent() {
            return processingContent;
        }

        public String getProcessingStatus() {
            return processingStatus;
        }

        public String getRegistrationAdd() {
            return registrationAdd;
        }

        public String getRegistrationTel() {
            return registrationTel;
        }

        public String getTaxpayerIdentificationNum() {
            return taxpayerIdentificationNum;
        }
    }
}

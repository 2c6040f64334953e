package com.wi.director.objects;

import com.google.gson.annotations.SerializedName;

public class OpenSourceLibraryItem {
    /**
     * The keys match the field names, so renaming a field keeps the JSON format only while its
     * annotation is left unchanged.
     */
    @SerializedName("copyright")
    private String copyright;

    @SerializedName("license")
    private String license;

    @SerializedName("licenseUrl")
    private String licenseUrl;

    @SerializedName("linkToPackage")
    private String linkToPackage;

    @SerializedName("openSource")
    private String openSource;

    public String getCopyright() {
        return copyright;
    }

    public String getLicense() {
        return license;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public String getLinkToPackage() {
        return linkToPackage;
    }

    public String getOpenSource() {
        return openSource;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public void setLinkToPackage(String linkToPackage) {
        this.linkToPackage = linkToPackage;
    }

    public void setOpenSource(String openSource) {
        this.openSource = openSource;
    }
}

package com.wi.director.objects;

import json.JsonKey;

/**
 * One entry read from JSON. Each JsonKey string must match the key in the source data, and the
 * Java field name can change without affecting that key.
 */
public class OpenSourceLibraryItem {
    @JsonKey("copyright")
    private String copyright;

    @JsonKey("license")
    private String license;

    @JsonKey("licenseUrl")
    private String licenseUrl;

    @JsonKey("linkToPackage")
    private String linkToPackage;

    @JsonKey("openSource")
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

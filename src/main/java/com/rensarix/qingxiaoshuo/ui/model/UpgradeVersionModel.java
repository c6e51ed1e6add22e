/*
 * Holds an upgrade notice's url, content, version and an int force flag, with hand-written equals
 * and hashCode that Lombok leaves in place. Both compare the three strings null-safely and the
 * flag only through getForce, so equal objects get equal hashes.
 */
package com.rensarix.qingxiaoshuo.ui.model;

import lombok.Data;
import lombok.ToString;

/**
 * 升级内容模型
 *
 */
@Data
@ToString
public class UpgradeVersionModel {
    private String url;
    private String content;
    private String version;
    private int force;

    /**
     * True only when force is 0; any other value, such as 1 or 2, gives false.
     */
    public boolean getForce() {
        return force == 0;
    }

    protected boolean canEqual(Object o) {
        return o instanceof UpgradeVersionModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UpgradeVersionModel)) {
            return false;
        }
        UpgradeVersionModel other = (UpgradeVersionModel) o;
        // Asking the other object's canEqual lets a subclass that narrows it refuse equality,
        // which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        String url = getUrl();
        String otherUrl = other.getUrl();
        if (url == null ? otherUrl != null : !url.equals(otherUrl)) {
            return false;
        }
        String content = getContent();
        String otherContent = other.getContent();
        if (content == null ? otherContent != null : !content.equals(otherContent)) {
            return false;
        }
        String version = getVersion();
        String otherVersion = other.getVersion();
        if (version == null ? otherVersion != null : !version.equals(otherVersion)) {
            return false;
        }
        // Because the boolean is compared, force values 1 and 2 count as equal.
        return getForce() == other.getForce();
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        String url = getUrl();
        // A null string adds 43 instead of a hash; a null url makes result 59*1+43 = 102 after
        // this step.
        result = result * prime + (url == null ? 43 : url.hashCode());
        String content = getContent();
        result = result * prime + (content == null ? 43 : content.hashCode());
        String version = getVersion();
        result = result * prime + (version == null ? 43 : version.hashCode());
        // force is hashed through its boolean getter
        result = result * prime + (getForce() ? 79 : 97);
        return result;
    }
}

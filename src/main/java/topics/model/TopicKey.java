/*
 * Immutable key made of a taxonomy version, a model version and a topic code. Keys compare field
 * by field, and equal keys hash equally, so it works as a map or set key.
 */
package topics.model;

import androidx.appcompat.widget.m_2;

import room.StringHelper;

public final class TopicKey {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public TopicKey(long taxonomyVersion, long modelVersion, int topicCode) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TopicKey)) {
            return false;
        }
        TopicKey topicKey = (TopicKey) o;
        // All three fields must match. The class is final, so instanceof admits only TopicKey
        // itself.
        return this.taxonomyVersion == topicKey.taxonomyVersion && this.modelVersion == topicKey.modelVersion && this.topicCode == topicKey.topicCode;
    }

    @Override
    public final int hashCode() {
        long taxonomy = this.taxonomyVersion;
        long model = this.modelVersion;
        // Each long is folded to an int from its high and low halves, then combined with
        // multiplier 31. For example, taxonomy 2, model 5 and code 10 give (2*31+5)*31+10 = 2087.
        int hash = (((int) (taxonomy ^ (taxonomy >>> 32))) * 31) + ((int) (model ^ (model >>> 32)));
        return (hash * 31) + this.topicCode;
    }

    @Override
    public final String toString() {
        // Appends each label and value in field order, and the topic code is added by the call
        // below.
        StringBuilder builder = new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion).append(", ModelVersion=").append(this.modelVersion)
                .append(", TopicCode=");
        return m_2.n("Topic { ", StringHelper.appendAndBuild(this.topicCode, " }", builder));
    }
}

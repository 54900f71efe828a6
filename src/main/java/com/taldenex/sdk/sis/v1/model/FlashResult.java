package com.taldenex.sdk.sis.v1.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class FlashResult {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("channel_id")
    private Integer channelId;

    /**
     * Starts as null, so NON_NULL omits "sentences" from JSON until withSentences or
     * addSentencesItem supplies a list.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("sentences")
    private List<Sentences> sentences = null;



    /**
     * 通道编号
     * @return channelId
     */
    public Integer getChannelId() {
        return channelId;
    }


    /**
     * 该通道下的识别结果
     * @return sentences
     */
    public List<Sentences> getSentences() {
        return sentences;
    }


    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }


    public void setSentences(List<Sentences> sentences) {
        this.sentences = sentences;
    }

    /**
     * Sets channelId and returns this object.
     */
    public FlashResult withChannelId(Integer channelId) {
        this.channelId = channelId;
        return this;
    }


    /**
     * Sets sentences and returns this object.
     */
    public FlashResult withSentences(List<Sentences> sentences) {
        // Stores the caller's list reference as is, so later calls to addSentencesItem or
        // withSentences(setter) add to that same list.
        this.sentences = sentences;
        return this;
    }

    /**
     * Adds an element to sentences
     * @param element element
     * @return FlashResult
     */
    public FlashResult addSentencesItem(Sentences element) {
        // Creates an ArrayList on first use. A null element is accepted and stored like any other.
        if (this.sentences == null) {
            this.sentences = new ArrayList<>();
        }
        this.sentences.add(element);
        return this;
    }

    /**
     * Creates sentences if it is absent and passes the list to the setter.
     *
     * @param setter setter
     */

    public FlashResult withSentences(Consumer<List<Sentences>> setter) {
        if (this.sentences == null) {
            this.sentences = new ArrayList<>();
        }
        // Unlike Sentences.withResult(setter), this always calls setter, passing either the
        // existing list or a new empty one. Whatever setter adds stays in this object's list.
        setter.accept(this.sentences);
        return this;
    }

    /**
     * Uses getClass equality. Lists compare element by element in order, so the same sentences in
     * a different order are not equal.
     */
    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FlashResult thisObj = (FlashResult) obj;
        return Objects.equals(this.channelId, thisObj.channelId) && Objects.equals(this.sentences, thisObj.sentences);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, sentences);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FlashResult {\n");

        sb.append("    channelId: ").append(toIndentedString(channelId)).append("\n");
        sb.append("    sentences: ").append(toIndentedString(sentences)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

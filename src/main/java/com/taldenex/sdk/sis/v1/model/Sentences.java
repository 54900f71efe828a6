/*
 * Holds one recognized sentence, made of its start time, end time and a SentenceResult, mapped by
 * Jackson to start_time, end_time and result. Fields that are null are left out when it is
 * serialized. The with methods set a field and return this so calls can be chained. equals,
 * hashCode and toString all cover the same three fields.
 */
package com.taldenex.sdk.sis.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Objects;
import java.util.function.Consumer;

public class Sentences {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("end_time")
    private Integer endTime;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("result")
    private SentenceResult result;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("start_time")
    private Integer startTime;



    /**
     * 句子结束时间
     * @return endTime
     */
    public Integer getEndTime() {
        return endTime;
    }


    /**
     * 识别结果
     * @return result
     */
    public SentenceResult getResult() {
        return result;
    }


    /**
     * 句子开始时间
     * @return startTime
     */
    public Integer getStartTime() {
        return startTime;
    }


    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }


    public void setResult(SentenceResult result) {
        this.result = result;
    }


    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets endTime and returns this object.
     */
    public Sentences withEndTime(Integer endTime) {
        this.endTime = endTime;
        return this;
    }


    /**
     * Sets result and returns this object.
     */
    public Sentences withResult(SentenceResult result) {
        this.result = result;
        return this;
    }

    /**
     * Creates result if it is absent and passes the new instance to the setter.
     *
     * @param setter setter
     */

    public Sentences withResult(Consumer<SentenceResult> setter) {
        // The setter runs only when result was null, so it always receives a fresh SentenceResult.
        // If result is already set, the setter is not called and the existing result stays.
        if (this.result == null) {
            this.result = new SentenceResult();
            setter.accept(this.result);
        }
        return this;
    }

    /**
     * Sets startTime and returns this object.
     */
    public Sentences withStartTime(Integer startTime) {
        this.startTime = startTime;
        return this;
    }



    @Override
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Sentences thisObj = (Sentences) obj;
        // The comparison is null-safe through Objects.equals, so two instances whose fields are
        // all null are equal, and their hashCode values match.
        return Objects.equals(this.endTime, thisObj.endTime) && Objects.equals(this.result, thisObj.result)
                && Objects.equals(this.startTime, thisObj.startTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(endTime, result, startTime);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Sentences {\n");

        sb.append("    endTime: ").append(toIndentedString(endTime)).append("\n");
        sb.append("    result: ").append(toIndentedString(result)).append("\n");
        sb.append("    startTime: ").append(toIndentedString(startTime)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents each line after the first of a nested multi-line toString by four more spaces, so a
     * nested SentenceResult prints indented inside this block.
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

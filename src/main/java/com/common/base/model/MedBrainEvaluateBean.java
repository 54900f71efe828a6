/*
 * Carries one evaluation result as a mutable bean: a disease name, a possibility string, and
 * nested objects for a definition hint and a contribution score, plus several fields typed only as
 * Object or List<?>. Values are set and read through paired accessors with no checks, defaults or
 * derived state. Every field stays null, or 0 for the nested ints, until a setter runs. The two
 * static nested classes are independent value holders that need no outer instance.
 */
package com.common.base.model;

import java.util.List;

public class MedBrainEvaluateBean {

   private DiseaseInfoHintBean diseaseInfoHint;
   private String diseaseName;
   /**
    * Fields typed as Object hold whatever value was set, so a reader must check the runtime type
    * before casting; a wrong cast fails with ClassCastException at the reader, not here.
    */
   private Object expertTeamName;
   private Object familyFeature;
   private Object historyDisease;
   private Object historyMedication;
   private Object personalHistoryDisease;
   /**
    * Kept as text, apart from the int possibility in PossibilityContributionBean; the two are
    * stored separately, and nothing here keeps them in step or parses one into the other.
    */
   private String possibility;
   private PossibilityContributionBean possibilityContribution;
   private Object specId;
   private Object suggestion;
   /**
    * With the wildcard element type, code holding only these getters can read elements as Object
    * but cannot add anything except null.
    */
   private List<?> elementHints;
   private List<?> healthDailyHints;
   private List<?> relatedReportHints;

   public DiseaseInfoHintBean getDiseaseInfoHint() {
      return diseaseInfoHint;
   }

   public void setDiseaseInfoHint(DiseaseInfoHintBean diseaseInfoHint) {
      this.diseaseInfoHint = diseaseInfoHint;
   }

   public String getDiseaseName() {
      return diseaseName;
   }

   public void setDiseaseName(String diseaseName) {
      this.diseaseName = diseaseName;
   }

   public Object getExpertTeamName() {
      return expertTeamName;
   }

   public void setExpertTeamName(Object expertTeamName) {
      this.expertTeamName = expertTeamName;
   }

   public Object getFamilyFeature() {
      return familyFeature;
   }

   public void setFamilyFeature(Object familyFeature) {
      this.familyFeature = familyFeature;
   }

   public Object getHistoryDisease() {
      return historyDisease;
   }

   public void setHistoryDisease(Object historyDisease) {
      this.historyDisease = historyDisease;
   }

   public Object getHistoryMedication() {
      return historyMedication;
   }

   public void setHistoryMedication(Object historyMedication) {
      this.historyMedication = historyMedication;
   }

   public Object getPersonalHistoryDisease() {
      return personalHistoryDisease;
   }

   public void setPersonalHistoryDisease(Object personalHistoryDisease) {
      this.personalHistoryDisease = personalHistoryDisease;
   }

   public String getPossibility() {
      return possibility;
   }

   public void setPossibility(String possibility) {
      this.possibility = possibility;
   }

   public PossibilityContributionBean getPossibilityContribution() {
      return possibilityContribution;
   }

   public void setPossibilityContribution(PossibilityContributionBean possibilityContribution) {
      this.possibilityContribution = possibilityContribution;
   }

   public Object getSpecId() {
      return specId;
   }

   public void setSpecId(Object specId) {
      this.specId = specId;
   }

   public Object getSuggestion() {
      return suggestion;
   }

   public void setSuggestion(Object suggestion) {
      this.suggestion = suggestion;
   }

   public List<?> getElementHints() {
      return elementHints;
   }

   public void setElementHints(List<?> elementHints) {
      this.elementHints = elementHints;
   }

   public List<?> getHealthDailyHints() {
      return healthDailyHints;
   }

   public void setHealthDailyHints(List<?> healthDailyHints) {
      this.healthDailyHints = healthDailyHints;
   }

   public List<?> getRelatedReportHints() {
      return relatedReportHints;
   }

   public void setRelatedReportHints(List<?> relatedReportHints) {
      this.relatedReportHints = relatedReportHints;
   }

   /**
    * Static, so it can be created and filled without a MedBrainEvaluateBean; id defaults to 0 when
    * never set.
    */
   public static class DiseaseInfoHintBean {

      private String diseaseDefinition;
      private int id;

      public String getDiseaseDefinition() {
         return diseaseDefinition;
      }

      public void setDiseaseDefinition(String diseaseDefinition) {
         this.diseaseDefinition = diseaseDefinition;
      }

      public int getId() {
         return id;
      }

      public void setId(int id) {
         this.id = id;
      }
   }

   /**
    * Stores two plain ints with no range check, so any value, negative included, is kept as given.
    */
   public static class PossibilityContributionBean {

      private int possibility;
      private int symptomContribution;

      public int getPossibility() {
         return possibility;
      }

      public void setPossibility(int possibility) {
         this.possibility = possibility;
      }

      public int getSymptomContribution() {
         return symptomContribution;
      }

      public void setSymptomContribution(int symptomContribution) {
         this.symptomContribution = symptomContribution;
      }
   }
}

/*
 * Enumerates a fixed set of seven secret questions, each carrying a numeric id, the question text
 * and an active flag set by the constructor; every constant is currently built with the flag true.
 */
package org.valnorex.socle.core.utils.constantes;

public enum QuestionsSecretesEnum {
	QUESTION1(1, "Quel est le prénom de votre oncle préféré ?", true),
    QUESTION2(2, "Comment s'appelle l'aîné de vos cousins et cousines ?", true),
    QUESTION3(3, "Quel est le prénom de votre tante préférée ?", true),
    QUESTION4(4, "Quel est le nom de jeune fille de votre mère ?", true),
    QUESTION5(5, "Quel est le nom de votre ville de naissance ?", true),
    QUESTION6(6, "Quel est le prénom de votre grand-mère maternelle ?", true),
    QUESTION7(7, "Quel est le nom de votre école primaire ?", true);
	
	private int id;
	private String question;
	private boolean actif;
	
	
	private QuestionsSecretesEnum(int id,String question,boolean actif){

		this.id=id;
		this.question=question;
		this.actif=actif;
	}

	public int getId() {
		return id;
	}

	/**
	 * Enum constants are single shared instances, so this and the other setters change the value
	 * seen by every user of that constant for the life of the JVM.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public boolean isActif() {
		return actif;
	}

	public void setActif(boolean actif) {
		this.actif = actif;
	}
	
}

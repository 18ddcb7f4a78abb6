/*
 * Checks that the @ModuleTransactional annotation, as read by Spring's
 * AnnotationTransactionAttributeSource, gives REQUIRED propagation. It also checks that it rolls
 * back on technical and runtime exceptions but not on functional ones.
 */
package org.valnorex.socle.core.business.transactions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.annotation.AnnotationTransactionAttributeSource;
import org.springframework.transaction.interceptor.TransactionAttribute;
import org.valnorex.socle.core.business.exception.ServiceFonctionnelleException;
import org.valnorex.socle.core.business.exception.ServiceTechniqueException;

class ModuleTransactionalTest {

	/**
	 * The empty method body is enough here, because only the class-level annotation is inspected.
	 */
	@ModuleTransactional
	public static class ServiceMetier {
		public void enregistrer() {
		}
	}

	@Test
	void transactionRequiseAnnuleeSurErreurTechniqueOuRuntime() throws Exception {
		// The method carries no annotation of its own, so the attribute found here comes from the
		// annotation on ServiceMetier.
		TransactionAttribute attribut = new AnnotationTransactionAttributeSource()
				.getTransactionAttribute(ServiceMetier.class.getMethod("enregistrer"), ServiceMetier.class);

		assertEquals(TransactionDefinition.PROPAGATION_REQUIRED, attribut.getPropagationBehavior());
		assertTrue(attribut.rollbackOn(new ServiceTechniqueException("technique")));
		assertTrue(attribut.rollbackOn(new IllegalStateException("runtime")));
		// A functional error must leave the transaction committable, so rollbackOn has to answer
		// false.
		assertFalse(attribut.rollbackOn(new ServiceFonctionnelleException("CODE", "fonctionnelle")));
	}
}

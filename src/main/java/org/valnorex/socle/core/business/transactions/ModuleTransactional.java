package org.valnorex.socle.core.business.transactions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.valnorex.socle.core.business.exception.ServiceTechniqueException;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Annotation pour la délimitation de transactions sur les méthodes d'accès à la couche métier
 *
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Transactional(propagation = Propagation.REQUIRED,
        rollbackFor = {RuntimeException.class, ServiceTechniqueException.class})
public @interface ModuleTransactional {}

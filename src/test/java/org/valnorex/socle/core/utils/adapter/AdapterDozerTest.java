/*
 * Exercises the Dozer-based Adapter in two ways. The "adapter" bean from the socle context maps a
 * PieceJointe to a PieceJointeDto singly, from a list and from an array. A standalone
 * AdapterDozerImpl loads the mapping file dozer-convertisseurs-test.xml, and its converters are
 * checked in both directions and against rejected values. Source has Object-typed fields so
 * wrongly typed values can be fed in, while Destination has typed fields with different names. The
 * field pairing between the two therefore comes from that mapping file.
 */
package org.valnorex.socle.core.utils.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.sf.dozer.util.mapping.MappingException;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.valnorex.socle.core.dao.pojo.uploads.PieceJointe;
import org.valnorex.socle.core.dto.uploads.PieceJointeDto;
import org.valnorex.socle.core.utils.constantes.Constantes;

class AdapterDozerTest {

	@Test
	void leBeanAdapterMappeUnObjetUneListeEtUnTableau() {
		PieceJointe pieceJointe = new PieceJointe();
		pieceJointe.setFichierJointId(7L);
		pieceJointe.setNomFichierStr("devoir.pdf");
		// A fixed millisecond value makes the Date equality check below exact.
		pieceJointe.setDateCreationStr(new Date(1000L));
		pieceJointe.setImageBln(true);

		try (ClassPathXmlApplicationContext contexte = new ClassPathXmlApplicationContext(Constantes.FICHIER_APPLICATION_CONTEXT)) {
			Adapter adapter = contexte.getBean("adapter", Adapter.class);

			PieceJointeDto pieceJointeDto = adapter.map(pieceJointe, PieceJointeDto.class);
			assertEquals(7L, pieceJointeDto.getFichierJointId());
			assertEquals("devoir.pdf", pieceJointeDto.getNomFichierStr());
			assertEquals(new Date(1000L), pieceJointeDto.getDateCreationStr());
			assertEquals(true, pieceJointeDto.isImageBln());

			// A null list element maps to a null entry at the same index, so the result keeps the
			// input size.
			List<PieceJointeDto> depuisListe = adapter.mapToList(Arrays.asList(pieceJointe, null), PieceJointeDto.class);
			assertEquals("devoir.pdf", depuisListe.get(0).getNomFichierStr());
			assertNull(depuisListe.get(1));
			// The array overload gives the same mapping as the list overload.
			assertEquals(7L, adapter.mapToList(new Object[] {pieceJointe}, PieceJointeDto.class).get(0).getFichierJointId());
		}
	}

	@Test
	void lesConvertisseursDuFichierDeMappingDeLAppelant() {
		// Built without Spring, so only the converters from the mapping file named here apply.
		AdapterDozerImpl adapter = new AdapterDozerImpl();
		adapter.setMappingFiles(Collections.singletonList("dozer-convertisseurs-test.xml"));
		Date date = new Date(1700000000000L);
		// Formatting with the default locale's date-time format keeps the expected text in the
		// format the mapping produces.
		String dateStr = DateFormat.getDateTimeInstance().format(date);

		// Boolean true becomes 1, the date text becomes a Date, "42" becomes 42 and a null libelle
		// becomes "". The double 0.1 becomes BigDecimal "0.1", not the long binary expansion that
		// new BigDecimal(0.1d) would give.
		Destination destination = adapter.map(new Source(true, dateStr, 0.1d, "42", null), Destination.class);
		assertEquals(Integer.valueOf(1), destination.getActifInt());
		// Formatted texts are compared rather than Dates, because parsing can only recover what
		// the format keeps.
		assertEquals(DateFormat.getDateTimeInstance().format(destination.getDateDate()), dateStr);
		assertEquals(new BigDecimal("0.1"), destination.getMontantBd());
		assertEquals(Integer.valueOf(42), destination.getNombreInt());
		assertEquals("", destination.getLibelleStr());

		destination.setMontantBd(null);
		// In the reverse direction 1 becomes Boolean.TRUE, the Date becomes the same text, and 42
		// becomes "42".
		Source retour = adapter.map(destination, Source.class);
		assertEquals(Boolean.TRUE, retour.getActif());
		assertEquals(dateStr, retour.getDate());
		// Mapping the reverse result forward again gives back the same Date, so the date
		// conversion is stable in both directions.
		assertEquals(destination.getDateDate(), adapter.map(retour, Destination.class).getDateDate());
		assertEquals("42", retour.getNombre());
		// An empty nombre text maps to a null Integer rather than failing.
		assertNull(adapter.map(new Source(null, null, null, "", "a"), Destination.class).getNombreInt());

		// Each rejected Source has exactly one field of a wrong type or format: "oui", an
		// unparseable date, a BigDecimal montant, a Double nombre, and an Integer libelle. The
		// other fields are null or a valid "a".
		for (Source rejetee : Arrays.asList(new Source("oui", null, null, null, "a"), new Source(null, "pas une date", null, null, "a"),
				new Source(null, null, new BigDecimal("0.5"), null, "a"), new Source(null, null, null, 4.2d, "a"), new Source(null, null, null, null, 3))) {
			assertThrows(MappingException.class, () -> adapter.map(rejetee, Destination.class));
		}
	}

	/** Objet source de l'appelant : champs non typés pour passer aussi des valeurs rejetées */
	public static class Source {
		/**
		 * The fields are typed Object so the converters can be fed values they must reject.
		 */
		private Object actif;
		private Object date;
		private Object montant;
		private Object nombre;
		private Object libelle;

		/**
		 * Dozer creates the target through this public no-argument constructor when mapping back
		 * to Source.
		 */
		public Source() {
		}

		/**
		 * Used only by the tests to build a Source in one call.
		 */
		Source(Object actif, Object date, Object montant, Object nombre, Object libelle) {
			this.actif = actif;
			this.date = date;
			this.montant = montant;
			this.nombre = nombre;
			this.libelle = libelle;
		}

		public Object getActif() { return actif; }
		public void setActif(Object actif) { this.actif = actif; }
		public Object getDate() { return date; }
		public void setDate(Object date) { this.date = date; }
		public Object getMontant() { return montant; }
		public void setMontant(Object montant) { this.montant = montant; }
		public Object getNombre() { return nombre; }
		public void setNombre(Object nombre) { this.nombre = nombre; }
		public Object getLibelle() { return libelle; }
		public void setLibelle(Object libelle) { this.libelle = libelle; }
	}

	/**
	 * Typed targets whose names differ from Source's, so each pair is linked only through the
	 * mapping file.
	 */
	public static class Destination {
		private Integer actifInt;
		private Date dateDate;
		private BigDecimal montantBd;
		private Integer nombreInt;
		private String libelleStr;

		public Integer getActifInt() { return actifInt; }
		public void setActifInt(Integer actifInt) { this.actifInt = actifInt; }
		public Date getDateDate() { return dateDate; }
		public void setDateDate(Date dateDate) { this.dateDate = dateDate; }
		public BigDecimal getMontantBd() { return montantBd; }
		public void setMontantBd(BigDecimal montantBd) { this.montantBd = montantBd; }
		public Integer getNombreInt() { return nombreInt; }
		public void setNombreInt(Integer nombreInt) { this.nombreInt = nombreInt; }
		public String getLibelleStr() { return libelleStr; }
		public void setLibelleStr(String libelleStr) { this.libelleStr = libelleStr; }
	}
}

package org.valnorex.socle.core.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

/**
 * Classe mère des Daos utilisant Ibatis
 * (injection de la sqlmapclient)
 */
public class IbatisDao {

    /**
     * Stays null until setSqlMapClient is called, so subclasses cannot run queries before
     * injection.
     */
    protected SqlMapClient sqlMapClient = null;

    /**
     * Modifie la sqlmapclient
     * @param sqlMapClient La nouvelle sqlmapclient
     */
    public void setSqlMapClient(SqlMapClient sqlMapClient) {
        this.sqlMapClient = sqlMapClient;
    }
}

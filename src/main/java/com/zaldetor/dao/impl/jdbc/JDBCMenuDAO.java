/*
 * Stores and reads menu rows for a JDBC-backed menu store, including adding, updating, removing,
 * fetching one by id, and listing menus by user, name, role, search criteria or top level.
 * Connections, the data source name, the database type and handle cleanup all come from
 * AbstractJDBCDAO. Write methods and single-row reads pick a per-dialect SQL string from
 * PsxSQLQueries by comparing getDBType() with EnumDBType values. Most list methods build or pick a
 * query and hand it to the private getMenus helper, which runs it and maps each row to a Menu.
 * Every public method reports failures as a DAOException whose message is an error key such as
 * errors.missing.parameters or errors.internalError.
 */
package com.zaldetor.dao.impl.jdbc;

import com.zaldetor.im.util.StringCommonUtils;
import com.zaldetor.dao.DAOException;
import com.zaldetor.dao.IMenuDAO;
import com.zaldetor.enums.PsxStatus;
import com.zaldetor.model.Menu;
import com.zaldetor.model.User;
import com.zaldetor.util.EnumDBType;
import com.zaldetor.util.PsxSQLQueries;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDBCMenuDAO extends AbstractJDBCDAO implements IMenuDAO
{
  /**
   * One logger shared by all instances, named after this class.
   */
  private static final Log logger = LogFactory.getLog(JDBCMenuDAO.class.getName());
  
  /**
   * Holds no state of its own; all database access goes through inherited methods.
   */
  public JDBCMenuDAO()
  {
    super();
  }
  
  /**
   * @see com.zaldetor.dao.IMenuDAO#addMenu(Menu, User)
   */
  @Override
  public boolean addMenu(Menu menu, User user) throws DAOException {
    logger.debug("In addMenu(), menu: " + menu + " ,user: " + user);
    // Stays false unless every step succeeds, but any failure throws, so a caller never actually
    // receives false.
    boolean isAdded = false;
    Connection conn= null;
    PreparedStatement pstmt= null;
    String sql = null;
    
    try {
      // Fails fast before any connection is opened; the user id, category, menu item and status
      // are the minimum the insert needs, while the menu name and link may be null.
      if(menu==null || user==null || StringCommonUtils.isBlank(user.getId())
          || StringCommonUtils.isBlank(menu.getCategory())|| StringCommonUtils.isBlank(menu.getMenuItem())
          || menu.getStatus()==null){  
        logger.error("Insufficient Parameters to add menu");
        throw new DAOException("errors.missing.parameters"); 
      }
      logger.debug("Got required params to add a Menu, trying to get connection.." );

      // A null connection is treated as an outage and reported under its own key, separately from
      // SQL errors.
      conn = getConnection(getDSN());
      if(conn == null ){
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }

      logger.debug("Got connection, trying to add menu item.." );
       
      // The three checks are independent, so at most one matches and sets the dialect query; if
      // the database type matches none of them, sql stays null.
      if(EnumDBType.ORACLE.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_ADDMENU_ORACLE;
      if(EnumDBType.MYSQL.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_ADDMENU_MYSQL;
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_ADDMENU_SQLSERVER;
      logger.debug("addMenu Query: " + sql);
      
      pstmt = conn.prepareStatement(sql);
      // A parent id below 1 marks a top-level menu and is stored as SQL NULL; for example,
      // parentMenu 0 binds NULL, while parentMenu 5 binds 5. Reading NULL back with getInt yields
      // 0, so the same below-1 test still holds after a round trip.
      if(menu.getParentMenu()<1){
        pstmt.setString(1, null);
      }
      else{
        pstmt.setInt(1, menu.getParentMenu());
      }
      // Placeholders are bound by position, so this order must match the column order of every
      // dialect's insert query.
      pstmt.setString(2, menu.getMenuName());
      pstmt.setString(3, menu.getCategory());
      pstmt.setString(4, menu.getMenuItem());
      pstmt.setString(5, menu.getMenuLink());
      pstmt.setString(6, menu.getStatus().getCode());
      // The same user id fills both placeholders 7 and 8.
      pstmt.setString(7, user.getId());
      pstmt.setString(8, user.getId());
      
      int rows = pstmt.executeUpdate();
      // A successful insert should affect one row; zero rows is reported as an internal error
      // rather than returned as false.
      if(rows<1){
        logger.error("After insert addmenu() rowcount is < 1!!");
        throw new DAOException("errors.internalError");
      }
      logger.info("Added new menu item.." );
      isAdded = true;
    }
    catch (SQLException sqlex){
      logger.error("SQLException error while inserting menu item: " + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    }
    catch(DAOException daoex){
      logger.error("DAOException while adding menu: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while inserting menu item: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    finally{
      // Runs on success and on every failure path, so the connection is released even when
      // validation or the insert throws.
      closeDBHandles(conn,pstmt);
    }
    
    logger.debug("Leaving addMenu(), isMenuAdded: " + isAdded);

    return isAdded;
  }


  /**
   * @see com.zaldetor.dao.IMenuDAO#getAllMenusByUser(User, boolean)
   */
  @Override
  public List<Menu> getAllMenusByUser(User user, boolean activeOnly) throws DAOException
  {
    logger.debug("In getAllMenusByUser, user: " + user + " ,activeOnly: " + activeOnly);
    
    // Stays null only when the driver returns no result set; an empty query result gives an empty
    // list.
    List<Menu> menuList = null;
    Connection conn= null;
    PreparedStatement pstmt= null;
    ResultSet rs= null;
    String SQL= null;

    try{
      // Only the serial number is checked, because it is the single value bound to the query.
      if(user==null || user.getSerialNo()<1){
        logger.error("Insufficient Parameters to get menus");
        throw new DAOException("errors.missing.parameters");
      }
      logger.debug("Got required params to get menu items for userId, trying to get connection.." );
      
      conn = getConnection(getDSN());
      if(conn == null ){
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }
      logger.debug("Got connection, trying to get menu items for userId: " + user.getSerialNo() );
      
      // Same independent dialect selection as the other methods; the query text for each database
      // is defined in PsxSQLQueries.
      if(EnumDBType.MYSQL.getDbType() == getDBType()) SQL = PsxSQLQueries.JDBCMENUDAO_GETALLMENUSBYUSER_MYSQL;
      if(EnumDBType.ORACLE.getDbType() == getDBType()) SQL = PsxSQLQueries.JDBCMENUDAO_GETALLMENUSBYUSER_ORACLE;
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()) SQL = PsxSQLQueries.JDBCMENUDAO_GETALLMENUSBYUSER_SQLSERVER;
      logger.debug("getAllMenusByUser Query: " + SQL );

      pstmt = conn.prepareStatement(SQL);
      logger.debug("SNO: " + user.getSerialNo());
      // Bound with setLong, so the serial number may exceed int range.
      pstmt.setLong(1, user.getSerialNo());

      rs=pstmt.executeQuery();

      if(rs!=null){
        logger.info("Got resultset, building the menu list.. " );
        menuList = new ArrayList<Menu>();
        // Maps only the core menu columns; the audit fields and parent menu name stay unset on
        // these Menu objects, unlike the objects built by getMenus.
        while(rs.next()){
          Menu menu = new Menu();
          menu.setCategory(rs.getString("CATEGORY"));
          menu.setMenuId(rs.getInt("MENU_ID"));
          menu.setMenuItem(rs.getString("MENU_ITEM"));
          menu.setMenuLink(rs.getString("MENU_LINK"));
          menu.setMenuName(rs.getString("MENU_NAME"));
          menu.setParentMenu(rs.getInt("PARENT_MENU_ID"));
          // Status is stored as a code string and turned back into a PsxStatus through
          // deriveObject, mirroring the getCode() value written on insert and update.
          menu.setStatus((PsxStatus) PsxStatus.deriveObject((rs.getString("STATUS"))));
          menuList.add(menu);
        }
        logger.info("got the menuList " );
      }
       
    }
    catch (SQLException sqlex){
      logger.error("SQLException error while getting menu items : " + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    }
    catch(DAOException daoex){
      logger.error("DAOException while getting menu items: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while getting menu items: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    finally{
      closeDBHandles(conn,pstmt,rs);
    }
    logger.debug("Leaving getAllMenusByUser(), " + buildLogForCollectionsObject(menuList));

    return menuList;
  }
  
  /**
   * @see com.zaldetor.dao.IMenuDAO#getMenu(int)
   */
  @Override
  public Menu getMenu(int menuId) throws DAOException {
    logger.debug("In getMenu(), menuId: " + menuId );
    
    Menu menuItem = null;
    Connection conn= null;
    PreparedStatement pstmt= null;
    ResultSet rs= null;
    
    try {
      // Ids of zero or below are rejected before any database work.
      if(menuId<=0){  
        logger.error("Insufficient Parameters to get Menu");
        throw new DAOException("errors.missing.parameters"); 
      }

      logger.debug("Got menuId  to get Menu, trying to get connection.." );
      
      conn = getConnection(getDSN());
      if(conn == null ){
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }
      logger.debug("Got connection, trying to get menu details for menuId: " + menuId );

      // One plain query is used for every database type; it does not select MENU_ID because the id
      // is already known from the argument.
      String sql = "SELECT CATEGORY, MENU_ITEM, MENU_LINK, MENU_NAME, PARENT_MENU_ID, STATUS, CREATED_BY, CREATED_DT, UPDATED_BY, UPDATED_DT" +
                   " FROM  psx_menu_master_t " + 
                   " WHERE MENU_ID = ?" ; 
      
      logger.debug("getMenu Query: " + sql );
      
      pstmt = conn.prepareStatement(sql);
      pstmt.setInt(1, menuId);

      rs=pstmt.executeQuery();

      logger.info("Got resultset, building the menu item.. " );
      // At most one row is read; a missing row is reported as errors.invalid.menuitem, so a
      // successful call never returns null.
      if(rs!=null && rs.next()){
        menuItem = new Menu();
        menuItem.setCategory(rs.getString("CATEGORY"));
        // Taken from the argument, since the id column is not in the select list.
        menuItem.setMenuId(menuId);
        menuItem.setMenuItem(rs.getString("MENU_ITEM"));
        menuItem.setMenuLink(rs.getString("MENU_LINK"));
        menuItem.setMenuName(rs.getString("MENU_NAME"));
        menuItem.setParentMenu(rs.getInt("PARENT_MENU_ID"));
        menuItem.setStatus((PsxStatus) PsxStatus.deriveObject((rs.getString("STATUS"))));
        menuItem.setCreateBy(rs.getString("CREATED_BY"));
        // Read with getDate, so only the date part of these columns is kept on the Menu.
        menuItem.setCreationDate(rs.getDate("CREATED_DT"));
        menuItem.setUpdatedBy(rs.getString("UPDATED_BY"));
        menuItem.setUpdatedDate(rs.getDate("UPDATED_DT"));
        logger.info("built the menu item.. " );
      }
      else{
        logger.error("Request for invalid menu item with id: " + menuId );
        // This key goes through the DAOException catch below unchanged, so callers can tell an
        // unknown id apart from a database failure.
        throw new DAOException("errors.invalid.menuitem");
      }
    }
    catch (SQLException sqlex){
      logger.error("SQLException error while getting menu item for a given menuId: " + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    }
    catch(DAOException daoex){
      logger.error("DAOException while getting menu item for a given menuId: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while getting menu item for a given menuId: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    finally{
      closeDBHandles(conn,pstmt, rs);
    }
    
    logger.debug("Leaving getMenu(),menuItem: " + menuItem);
    
    return menuItem ;
  }

  
  /**
   * @see com.zaldetor.dao.IMenuDAO#removeMenu(int, User)
   */
  @Override
  public boolean removeMenu(int menuId, User user) throws DAOException {
    logger.debug("In removeMenu(), menuId : " + menuId + " , user: " + user);
    boolean removed = false;
    Connection conn= null;
    PreparedStatement pstmt= null;
    String sql = null;
    
    try{
      // Validates the ids before checking permissions; a null user is rejected here, before the
      // status and access checks dereference it.
      if(menuId<0 || user==null || user.getSerialNo()<1 ) { 
        logger.error("Insufficient Parameters to remove a Menu");
        throw new DAOException("errors.missing.parameters");  
      }
      // Only a user whose status equals PsxStatus.ACTIVE and whose access code is exactly
      // "ADMINISTRATOR" (case-sensitive) may go on; anyone else gets errors.access.unauthorized
      // before a connection is opened.
      if(!user.getStatus().equals(PsxStatus.ACTIVE) || !user.getAcsCode().equals("ADMINISTRATOR")){
        logger.error("Unauthorized user to remove a menu item");
        throw new DAOException("errors.access.unauthorized");
      }
      logger.debug("Got required params, trying to get connection.." );

      conn = getConnection(getDSN());
      if(conn == null ){
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }

      logger.debug("Got connection, trying to remove the menu item: " + user.getSerialNo() );

      if(EnumDBType.ORACLE.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_REMOVEMENU_ORACLE;
      if(EnumDBType.MYSQL.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_REMOVEMENU_MYSQL;
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_REMOVEMENU_SQLSERVER;

      logger.debug("removeMenu Query: " + sql);

      pstmt = conn.prepareStatement(sql);
      // The user id is bound first and the menu id second; this order must match the placeholders
      // in each dialect's remove query.
      pstmt.setString(1, user.getId());
      pstmt.setInt(2, menuId);

      int rows = pstmt.executeUpdate();
      // Zero affected rows, for example when no menu has this id, is reported as an internal
      // error.
      if(rows<1){
        logger.error("After insert removeMenu() rowcount is < 1!!");
        throw new DAOException("errors.internalError");
      }
      removed = true;
      logger.info("Removed(updated) the menu item.. " );
    }
    catch (SQLException sqlex){
      logger.error("SQLException while removing(update) menu item: " + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    }
    catch(DAOException daoex){
      logger.error("DAOException while removing(update) menu item: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while removing(update) menu item: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    finally{
      closeDBHandles(conn,pstmt);
    }
    
    logger.debug("Leaving removeMenu(),isMenuRemoved: " + removed);
    
    return removed;
  }

  
  /**
   * @see com.zaldetor.dao.IMenuDAO#updateMenu(Menu, User)
   */
  @Override
  public boolean updateMenu(Menu menu, User user) throws DAOException {
    logger.debug("In updateMenu(), menu: " + menu + " , user: " + user);
    boolean isUpdated = false;
    Connection conn= null;
    PreparedStatement pstmt= null;
    String sql = null;
    
    try {
      // Same required fields as addMenu, plus a menu id that is not negative, because it selects
      // the row to update.
      if(menu==null || user==null || menu.getMenuId()<0 
          || StringCommonUtils.isBlank(user.getId()) || StringCommonUtils.isBlank(menu.getCategory())
          || StringCommonUtils.isBlank(menu.getMenuItem()) || menu.getStatus()== null){
              
        logger.error("Insufficient Parameters to update a Menu");
        throw new DAOException("errors.missing.parameters"); 
      }
      logger.debug("Got required params to update a Menu, trying to get connection.." );

      conn = getConnection(getDSN());
      if(conn == null ){
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }

      logger.debug("Got connection, trying to update menu.." );
       
      if(EnumDBType.MYSQL.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_UPDATEMENU_MYSQL;
      if(EnumDBType.ORACLE.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_UPDATEMENU_ORACLE;
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()) sql = PsxSQLQueries.JDBCMENUDAO_UPDATEMENU_SQLSERVER;

      logger.debug("updateMenu Query: " + sql);
      
      pstmt = conn.prepareStatement(sql);
      // The bind order differs from addMenu: the name comes first and the parent second, and the
      // menu id is bound last, as the row selector.
      pstmt.setString(1, menu.getMenuName());
      
      if(menu.getParentMenu()<1){
        pstmt.setString(2, null);
      }
      else{
        pstmt.setInt(2, menu.getParentMenu());
      }
      pstmt.setString(3, menu.getCategory());
      pstmt.setString(4, menu.getMenuItem());
      // A blank link is stored as "#", so an update never writes an empty link; addMenu has no
      // such default.
      pstmt.setString(5, StringCommonUtils.isBlank(menu.getMenuLink())?"#":menu.getMenuLink());
      pstmt.setString(6, menu.getStatus().getCode());
      pstmt.setString(7, user.getId());
      pstmt.setInt(8, menu.getMenuId());
      
      int rows = pstmt.executeUpdate();
      // No matching row means the id does not exist, which is reported as errors.wrongRecord
      // rather than as an internal error.
      if(rows<1){
        logger.error("Could not update menu, row count is < 1!!");
        throw new DAOException("errors.wrongRecord");
      }
      logger.info("Successfully menu updated .." );
      isUpdated = true;
    }
    catch (SQLException sqlex){
      logger.error("SQLException error while updating menu: " + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    }
    catch(DAOException daoex){
      logger.error("DAOException while updating menu: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while updating menu: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    finally{
      closeDBHandles(conn,pstmt);
    }
    
    logger.debug("Leaving updateMenuItem, isMenuUpdated: " + isUpdated);
    
    return isUpdated;
  }
  

  /**
   * @see com.zaldetor.dao.IMenuDAO#getAllMenusByName(String, boolean)
   */
  @Override
  public List<Menu> getAllMenusByName(String menuName, boolean activeOnly) throws DAOException
  {
    logger.debug("In getAllMenusByName(), menuName: " + menuName + ", activeOnly: " + activeOnly);
    // Stays null when the name is blank, because no query is run in that case.
    List<Menu> menuList = null;
    
    if(StringCommonUtils.isNotBlank(menuName)){
      // The correlated subquery looks up the parent's name for each row and yields NULL for
      // top-level menus. It fills the PARENT_MENU_NAME column that getMenus requires.
      StringBuffer sqlBuff = new StringBuffer("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM, PMM.MENU_LINK," 
                      + " PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, PMM.UPDATED_DT,"
                      + " (SELECT PMM1.MENU_NAME FROM  psx_menu_master_t  PMM1 WHERE PMM1.MENU_ID = PMM.PARENT_MENU_ID) PARENT_MENU_NAME"
                      + " FROM  psx_menu_master_t  PMM" 
                      + " WHERE UPPER(PMM.MENU_NAME) LIKE UPPER(?) ");
      if(!activeOnly){
        sqlBuff.append(" AND PMM.STATUS = 'A'");
      }

      // The name is wrapped in % and both sides are upper-cased, so the match is a
      // case-insensitive substring search; for example, "set" becomes "%set%" and matches "User
      // Settings".
      menuList = getMenus(sqlBuff.toString(), "%" + menuName + "%");
    }    
    logger.debug("Leaving getAllMenusByName(), " + buildLogForCollectionsObject(menuList));
    
    return menuList;
  }
  
  
  /**
   * @see com.zaldetor.dao.IMenuDAO#getSearchMenus(com.zaldetor.model.Menu, com.zaldetor.model.User)
   */
  @Override
  public List<Menu> getSearchMenus(Menu searchMenu, User user) throws DAOException
  {
    logger.debug("In getSearchMenus, Menu: " + searchMenu + ", User: " + user);
    List<Menu> menuList = null;
    
    try{
      if(searchMenu == null){
        logger.error("Insufficient Parameters to get search Menus");
        throw new DAOException("errors.missing.parameters"); 
      }
      // At least one of name, status, parent or menu item must be given; this guarantees that the
      // WHERE clause built below is never left empty.
      if(StringCommonUtils.isBlank(searchMenu.getMenuName()) && searchMenu.getStatus()==null  
          && searchMenu.getParentMenu()<1 && StringCommonUtils.isBlank(searchMenu.getMenuItem())){
        logger.error("No search criteria found!");
        throw new DAOException("errors.search.missingCriteria");
      }
      
      // Collects only the values for ? placeholders, in the order they appear; status and parent
      // are written into the SQL text and add no parameters.
      StringBuffer searchSql = new StringBuffer();
      List<String> params = new ArrayList<String>();
      // MySQL and SQL Server use an ANSI LEFT JOIN to fetch the parent's name, while the Oracle
      // branch lists both tables and adds its outer-join condition after the search conditions.
      if(EnumDBType.MYSQL.getDbType() == getDBType()){
        searchSql.append("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM," +
            " PMM.MENU_LINK, PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, PMM.UPDATED_DT," +
            " PMM1.MENU_NAME PARENT_MENU_NAME" + 
            " FROM  psx_menu_master_t  PMM" +
            " LEFT JOIN  psx_menu_master_t  PMM1 ON PMM.PARENT_MENU_ID = PMM1.MENU_ID" +
            " WHERE");
      }
      if(EnumDBType.ORACLE.getDbType() == getDBType()){
        searchSql.append("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY," +
            " PMM.MENU_ITEM, PMM.MENU_LINK, PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY," +
            " PMM.UPDATED_DT, PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_master_t  PMM, " +
            " psx_menu_master_t  PMM1 WHERE ");
      }
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
        searchSql.append("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM," +
            " PMM.MENU_LINK, PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, PMM.UPDATED_DT," +
            " PMM1.MENU_NAME PARENT_MENU_NAME" + 
            " FROM  psx_menu_master_t  PMM" +
            " LEFT JOIN  psx_menu_master_t  PMM1 ON PMM.PARENT_MENU_ID = PMM1.MENU_ID" +
            " WHERE");
      }

      // Set once a condition has been written, so each later condition is preceded by AND. For
      // example, name "pay" plus a status gives "UPPER(PMM.MENU_NAME) LIKE UPPER(?) AND PMM.STATUS
      // = '<code>'", with params ["%pay%"].
      boolean hasPrev = false;
      if(StringCommonUtils.isNotBlank(searchMenu.getMenuName())){
        searchSql.append(" UPPER(PMM.MENU_NAME) LIKE UPPER(?) ");
        params.add("%" + searchMenu.getMenuName() + "%");
        hasPrev = true;
      }
      if(StringCommonUtils.isNotBlank(searchMenu.getMenuItem())){
        if(hasPrev){
          searchSql.append(" AND ");
        }
        else{
          hasPrev = true;
        }
        searchSql.append(" UPPER(PMM.MENU_ITEM) LIKE UPPER(?) ");
        params.add("%" + searchMenu.getMenuItem() + "%");
      }
      if(searchMenu.getStatus()!=null){
        if(hasPrev){
          searchSql.append(" AND ");
        }
        else{
          hasPrev = true;
        }
        searchSql.append(" PMM.STATUS = '").append(searchMenu.getStatus().getCode()).append("' ");
      }
      // The parent condition is last, so it only needs to check hasPrev and never has to set it.
      if(searchMenu.getParentMenu()>0){
        if(hasPrev){
          searchSql.append(" AND ");
        }
        searchSql.append(" PMM.PARENT_MENU_ID = " + searchMenu.getParentMenu());
      }
      // Appended after the search conditions; there is always at least one condition before it, so
      // the leading AND has something to join.
      if(EnumDBType.ORACLE.getDbType() == getDBType()){
        searchSql.append(" AND PMM.PARENT_MENU_ID = PMM1.MENU_ID(+) ");
      }
      
      logger.debug("getSearchMenus Query: " + searchSql.toString());
      
      // The placeholder values are passed in the order their conditions were appended: the name
      // first, then the menu item.
      menuList = getMenus(searchSql.toString(), params.toArray(new String[0]));
      
    }
    catch(DAOException daoex){
      logger.error("DAOException while getting All Main Menus: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while getting All Main Menus : " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    logger.debug("Leaving getSearchMenus(), " + buildLogForCollectionsObject(menuList));
    
    return menuList;
  }    
  

  /**
   * @see com.zaldetor.dao.IMenuDAO#getAllMainMenus()
   */
  @Override
  public List<Menu> getAllMainMenus() throws DAOException
  {
    logger.debug("In getMainMenusList().." );
    
    List<Menu> menuList = null;
    
    try{
      String searchSql = null;
      // If no dialect matches, searchSql stays null and the toString call throws, which the
      // generic catch reports as errors.internalError.
      if(EnumDBType.MYSQL.getDbType() == getDBType()) searchSql = PsxSQLQueries.JDBCMENUDAO_GETALLMAINMENUS_MYSQL;
      if(EnumDBType.ORACLE.getDbType() == getDBType()) searchSql = PsxSQLQueries.JDBCMENUDAO_GETALLMAINMENUS_ORACLE;
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()) searchSql = PsxSQLQueries.JDBCMENUDAO_GETALLMAINMENUS_SQLSERVER;
      
      logger.debug("getAllMainMenus Query: " + searchSql);
      // Called without parameters, so the chosen query must have no ? placeholders and must return
      // every column that getMenus reads, including PARENT_MENU_NAME.
      menuList = getMenus(searchSql.toString());
    }
    catch(DAOException daoex){
      logger.error("DAOException while getting All Main Menus: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while getting All Main Menus : " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    logger.debug("Leaving getMainMenusList(), " + buildLogForCollectionsObject(menuList));
    
    return menuList;
  }
  

  /**
   * @see com.zaldetor.dao.IMenuDAO#getMenusByRole(int, int)
   */
  @Override
  public List<Menu> getMenusByRole(int roleId, int groupId) throws DAOException
  {
    logger.debug("In getMenusByRole() ,roleId: " + roleId + " , groupId: " + groupId);
    List<Menu> menuList = null;
    StringBuffer searchSql = new StringBuffer();
    
    try{
      // Only negative role ids are rejected; zero reaches the query.
      if(roleId<0){
        logger.error("Insufficient Parameters to get menus by role");
        throw new DAOException("errors.missing.parameters"); 
      }      
      if(EnumDBType.MYSQL.getDbType() == getDBType()){
        searchSql.append("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM, PMM.MENU_LINK,");
        searchSql.append(" PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY,  PMM.UPDATED_DT,");
        searchSql.append(" PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_roles_t  PMR, psx_menu_master_t  PMM");
        searchSql.append(" LEFT JOIN  psx_menu_master_t  PMM1 ON PMM.PARENT_MENU_ID = PMM1.MENU_ID WHERE PMM.MENU_ID = PMR.MENU_ID");
        // Each dialect branch ends on a bare PMM.PARENT_MENU_ID, which the groupId step below
        // completes into a full condition.
        searchSql.append(" AND PMM.PARENT_MENU_ID");
      }
      if(EnumDBType.ORACLE.getDbType() == getDBType()){
        searchSql.append("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY,");
        searchSql.append(" PMM.MENU_ITEM, PMM.MENU_LINK, PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY, ");
        searchSql.append(" PMM.UPDATED_DT, PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_master_t  PMM,  psx_menu_master_t  PMM1, ");
        searchSql.append("  psx_menu_roles_t  PMR WHERE PMM.MENU_ID = PMR.MENU_ID AND PMM.PARENT_MENU_ID = PMM1.MENU_ID(+) ");
        searchSql.append(" AND PMM.PARENT_MENU_ID ");
      }
      if(EnumDBType.SQLSERVER.getDbType() == getDBType()){
        searchSql.append("SELECT PMM.MENU_ID, PMM.MENU_NAME, PMM.PARENT_MENU_ID, PMM.CATEGORY, PMM.MENU_ITEM, PMM.MENU_LINK,");
        searchSql.append(" PMM.STATUS, PMM.CREATED_BY, PMM.CREATED_DT, PMM.UPDATED_BY,  PMM.UPDATED_DT,");
        searchSql.append(" PMM1.MENU_NAME PARENT_MENU_NAME FROM  psx_menu_roles_t  PMR, psx_menu_master_t  PMM");
        searchSql.append(" LEFT JOIN  psx_menu_master_t  PMM1 ON PMM.PARENT_MENU_ID = PMM1.MENU_ID WHERE PMM.MENU_ID = PMR.MENU_ID");
        searchSql.append(" AND PMM.PARENT_MENU_ID");
      }

      // A positive group id selects the children of that menu, giving "PARENT_MENU_ID=7" for
      // groupId 7; zero or below gives "IS NULL", which selects top-level menus.
      if(groupId> 0){
        searchSql.append("=").append(groupId);
      }
      else{
        searchSql.append(" IS NULL ");
      }
      // Role and group are ints, so they are written directly into the SQL text, and getMenus is
      // called without bind values.
      searchSql.append(" AND PMR.ROLE_ID = ").append(roleId);
      
      logger.debug("getMenusByRole Query: " + searchSql.toString());
      menuList = getMenus(searchSql.toString());
    }
    catch(DAOException daoex){
      logger.error("DAOException while getting Menus by role: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while getting Menus by role: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    logger.debug("Leaving getMenusByRole(), " + buildLogForCollectionsObject(menuList));
    
    return menuList;
  }
  
  
  /**
   * Common method to return menuItems for given query
   * 
   * @param sql SQL 
   * @param params values bound in order to the query's placeholders
   * @return menuList 
   * @throws DAOException
   */
  private List<Menu> getMenus(String sql, String... params) throws DAOException{
    // Shared by the name, search, main-menu and role queries; the SQL passed in must select all
    // columns mapped below, including the PARENT_MENU_NAME alias, or getString throws and the call
    // fails with errors.internalError.
    logger.debug("In getMenus() query: " + sql);
    List<Menu> menuList = null;
    
    Connection conn= null;
    PreparedStatement pstmt= null;
    ResultSet rs= null;
    
    try{
      conn = getConnection(getDSN());
      if(conn == null ){
        logger.error("Could not get database connection!");
        throw new DAOException("errors.database.unavailable");
      }
      logger.debug("Got connection, trying to get the menus.." );

      pstmt = conn.prepareStatement(sql);
      // JDBC placeholders are 1-based, so params[0] binds to ?1. Every value is bound as a string,
      // and a call with no params binds nothing.
      for(int i = 0; i < params.length; i++){
        pstmt.setString(i + 1, params[i]);
      }
      rs = pstmt.executeQuery();
      // An empty result gives an empty list rather than null; null is returned only if the driver
      // hands back no result set.
      if(rs!=null){
        menuList = new ArrayList<Menu>();
        logger.debug("Got resultset, building menu list.. " );
        while(rs.next()){
          Menu menu = new Menu();
          menu.setCategory(rs.getString("CATEGORY"));
          menu.setMenuId(rs.getInt("MENU_ID"));
          menu.setMenuItem(rs.getString("MENU_ITEM"));
          menu.setMenuLink(rs.getString("MENU_LINK"));
          menu.setMenuName(rs.getString("MENU_NAME"));
          // A NULL parent, meaning a top-level menu, reads back as 0 through getInt.
          menu.setParentMenu(rs.getInt("PARENT_MENU_ID"));
          menu.setStatus((PsxStatus) PsxStatus.deriveObject((rs.getString("STATUS"))));
          
          menu.setCreateBy(rs.getString("CREATED_BY"));
          menu.setCreationDate(rs.getDate("CREATED_DT"));
          menu.setUpdatedBy(rs.getString("UPDATED_BY"));
          menu.setUpdatedDate(rs.getDate("UPDATED_DT"));
          // Null for top-level menus, because the join or subquery finds no parent row.
          menu.setParentMenuName(rs.getString("PARENT_MENU_NAME"));
          
          menuList.add(menu);
        }
        logger.info("Menus Populated.." );
      }
    }
    catch (SQLException sqlex){
      logger.error("SQLException error while getting Menus : " + sqlex.getMessage());
      throw new DAOException("errors.internalError");
    }
    catch(DAOException daoex){
      logger.error("DAOException while getMenus: " + daoex.getMessage());
      throw new DAOException(daoex.getMessage());
    }
    catch(Exception ex){
      logger.error("Error while getMenus: " + ex.getMessage());
      throw new DAOException("errors.internalError");
    }
    finally{
      // Releases the connection, statement and result set on every path, so callers such as
      // getSearchMenus need no cleanup of their own.
      closeDBHandles(conn,pstmt,rs);
    }
    logger.debug("Leaving getMenus(),  " + buildLogForCollectionsObject(menuList));
    
    return menuList;
  }
  
}
